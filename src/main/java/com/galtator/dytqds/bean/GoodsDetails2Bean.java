package com.galtator.dytqds.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A mall goods detail. Java, because callers use both {@code spec.check} and {@code spec.isCheck}
 * (public field + isX accessors).
 */
public class GoodsDetails2Bean {
    public List<String> img = new ArrayList<>();
    public String name = "";
    public String price = "";
    /**
     * An absent stock reads as 0.
     */
    public int stock;
    public String sell_count = "";
    public List<ContentBean> content = new ArrayList<>();
    public List<GuigeBean> guige = new ArrayList<>();

    /** A detail image and its size (for the aspect ratio). */
    public static class ContentBean {
        public String img = "";
        /**
         * Width and height default to "1", so an image without a size gets a 1:1 ratio and no
         * division by zero.
         */
        public String img_width = "1";
        public String img_height = "1";
    }

    /** A spec (SKU). */
    public static class GuigeBean {
        public int id;
        public String name = "";
        public String img = "";
        public String price = "";
        public int stock;
        /**
         * The field and the accessors share one flag, so both call styles always agree.
         */
        public boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
