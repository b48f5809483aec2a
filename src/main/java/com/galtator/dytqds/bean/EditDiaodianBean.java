package com.galtator.dytqds.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The add/edit fishing-spot form: the option lists, and (when editing) the spot's own values.
 * Java, because callers use both {@code item.selected} and {@code item.isSelected} (public field + isX accessors).
 */
public class EditDiaodianBean {
    public String pic = "";
    public String name = "";
    public String address = "";
    public String region = "";
    /**
     * Coordinates are strings defaulting to "0", not numbers.
     */
    public String lat = "0";
    public String lng = "0";
    /** 1 fishable, 2 not. */
    public int state = 0;
    /**
     * moneyId and money_id are two separate fields. Setting one leaves the other unchanged.
     */
    public String moneyId = "";
    public String money_id = "";
    public List<MoneyListBean> moneyList = new ArrayList<>();
    public List<MoneyListBean> fishList = new ArrayList<>();
    public List<MoneyListBean> normalList = new ArrayList<>();
    public List<MoneyListBean> mysteriousList = new ArrayList<>();
    public List<MoneyListBean> individualNormalList = new ArrayList<>();
    public List<MoneyListBean> individualMysteriousList = new ArrayList<>();
    /**
     * The chosen ids are kept as strings, separate from each option's selected flag.
     */
    public List<String> fish_ids = new ArrayList<>();
    public List<String> individual_normal_ids = new ArrayList<>();
    public List<String> individual_mysterious_ids = new ArrayList<>();

    /** One option chip: a fee (value), a fish (fish_no) or a tag (guid). */
    public static class MoneyListBean {
        public String id = "";
        public String name = "";
        public String desc = "";
        public String value = "";
        public String fish_no = "";
        public String guid = "";
        /**
         * The field and the accessors read one flag, so both call styles always agree.
         */
        public boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
