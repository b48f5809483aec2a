package com.galtator.dytqds.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods lists (goods, search results, footprints, brands) and the search words. Java, because callers use both
 * {@code item.check} and {@code item.isCheck} (public field + isX accessors).
 */
public class HomeChildGoodsBean {
    public List<DataBean> data = new ArrayList<>();
    public List<String> search_list = new ArrayList<>();
    public List<String> search_hot = new ArrayList<>();

    public static class DataBean {
        public String id = "";
        /**
         * records_id is a field separate from id.
         */
        public String records_id = "";
        public String title = "";
        public String name = "";
        public String pic = "";
        public String price = "";
        public String price_market = "";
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
