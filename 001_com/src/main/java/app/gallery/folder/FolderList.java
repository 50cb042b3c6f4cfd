/*
 * Keeps folders both in insertion order (folders) and by name (folderMap), so they can be fetched
 * by position or by name. createFolder adds each name only once.
 */
package app.gallery.folder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FolderList {

    /**
     * Public, but add folders through createFolder so that this list and folderMap stay in step.
     */
    public ArrayList<Folder> folders = new ArrayList<>();

    /**
     * 存放所有的目录。
     */
    private LinkedHashMap<String, Folder> folderMap = new LinkedHashMap<>();

    /**
     * 添加文件夹。
     */
    private void addFolder(Folder folder) {
        folderMap.put(folder.getName(), folder);
        folders.add(folder);
    }

    public void createFolder(String folderName) {

        if (folderMap.get(folderName) == null) {
            addFolder(new Folder(folderName));
        }
    }

    /**
     * 通过位置获取文件夹。
     */
    public Folder getFolder(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0..size-1.
        return this.folders.get(position);
    }

    /**
     * 通过文件夹名查找文件夹。
     *
     * @param folderName 文件夹名称。
     */
    public Folder findFolder(String folderName) {
        return folderMap.get(folderName);
    }

    /**
     * 是否为空。
     */
    public boolean isEmpty() {
        return folders.isEmpty();
    }

}
