/*
 * Holds a named folder's images and a selected flag for the gallery picker. Images are appended
 * one at a time with a path check, prepended, or added in bulk, and the backing list is created
 * lazily on the first add.
 */
package app.gallery.folder;

import com.norrenix.video.photopicker.entry.Image;

import app.timeutil.StringUtils;

import java.util.ArrayList;

/**
 * 文件夹实体类。
 *
 */
public class Folder {

    private String name; // 目录名。

    private ArrayList<Image> images; // 目录下的图片文件。

    private boolean selected;

    public Folder() {

    }

    /**
     * 单参数构造方法。
     *
     * @param folder 文件夹名称。
     */
    public Folder(String folder) {
        this.name = folder;
    }

    /**
     * 添加一个图片。
     *
     * @param pathFile 图片。
     */
    public void addImage(Image pathFile) {
        // Null images, and paths that StringUtils.isValid rejects, are silently dropped, so the
        // list is never created for them.
        if (pathFile != null&& StringUtils.isValid(pathFile.getPath())) {
            if (this.images == null)
                this.images = new ArrayList<>();
            this.images.add(pathFile);
        }
    }

    public void insertImage(Image pathFile) {
        if (pathFile != null && StringUtils.isValid(pathFile.getPath())) {
            if (this.images == null) {
                this.images = new ArrayList<>();
            }
            // Index 0 puts the image ahead of every existing one.
            this.images.add(0, pathFile);
        }
    }


    /**
     * 添加一个图片集合。
     *
     * @param pathFiles 图片集合。
     */
    public void addImages(ArrayList<Image> pathFiles) {
        // Unlike addImage, entries are not checked, so null elements or invalid paths in pathFiles
        // are copied as they are.
        if (pathFiles != null) {
            if (this.images == null)
                this.images = new ArrayList<>();
            this.images.addAll(pathFiles);
        }
    }

    /**
     * Returns null until something has been added, and otherwise returns the live field rather
     * than a copy.
     */
    public ArrayList<Image> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + images +
                '}';
    }
}
