/*
 * Holds one node of a feedback category tree and carries it between components as a Parcelable.
 * Nodes link by string ids: parent holds the parent node's levelId, or "root" for a top node;
 * children lists the levelIds of child nodes; leaf marks a node that can be chosen. The selected
 * flag is screen state that the category list sets while browsing, and it travels in the parcel
 * along with the data.
 */
package com.norrenix.video.live.bbt_video.personal.feedback.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedbackCategory implements Parcelable {

    /**
     * Not written to or read from the parcel, so a copy made through CREATOR has this field null.
     */
    private List<?> associatedFaqs;
    private List<String> children;
    private String id;
    private boolean leaf;
    private String levelDesc;
    /**
     * levelId, not id, is the value the category list compares against parent and children
     * entries.
     */
    private String levelId;
    private String levelName;
    private String parent;
    private String tips;

    /**
     * Screen-only flag that the category list sets to mark the entry matching the current choice.
     */
    private boolean selected;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so moving or adding a field on
     * one side without the other shifts every later value. Booleans travel as one byte, and
     * nonzero means true.
     */
    protected FeedbackCategory(Parcel in) {
        parent = in.readString();
        levelDesc = in.readString();
        levelId = in.readString();
        levelName = in.readString();
        id = in.readString();
        leaf = in.readByte() != 0;
        tips = in.readString();
        children = in.createStringArrayList();
        selected = in.readByte() != 0;
    }

    public static final Creator<FeedbackCategory> CREATOR = new Creator<FeedbackCategory>() {
        @Override
        public FeedbackCategory createFromParcel(Parcel in) {
            return new FeedbackCategory(in);
        }

        @Override
        public FeedbackCategory[] newArray(int size) {
            return new FeedbackCategory[size];
        }
    };

    public List<?> getAssociatedFaqs() {
        return associatedFaqs;
    }

    public void setAssociatedFaqs(List<?> associatedFaqs) {
        this.associatedFaqs = associatedFaqs;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parent);
        parcel.writeString(levelDesc);
        parcel.writeString(levelId);
        parcel.writeString(levelName);
        parcel.writeString(id);
        parcel.writeByte((byte) (leaf ? 1 : 0));
        parcel.writeString(tips);
        parcel.writeStringList(children);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }
}
