/*
 * One row of a level-2 category page. item_type sets its kind: 4 is a name row, 2 a banner row and
 * 1 a sub class, and CategoryLevel2Fragment uses it for span width, layout and clickability. title
 * and pic fill the row's text and image. jump_type and jump_value are passed to IntentUtil.jump
 * when a row that is not a name row is clicked.
 */
package com.pridato.shoppingguide.ui.fragment.index.category.bean;

/**
 * 二级分类页中的一行（4 名称行，2 横幅行，1 子分类项）
 */
public class CategoryLevel2 {

    private int parentPosition;
    private int c_id;
    /**
     * Also serves as the RecyclerView view type, so rows of one type share one layout.
     */
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
