// Stand-in for AMap Search (com.amap.api:search, not served by the registry): a search-service stand-in, no network. It searches the small fixed list in Places (21 places in 北京, 上海, 杭州, 临沂, 广州): a place matches when every space-separated word of the keyword is in its name, address, type or city (an empty keyword matches all), its type is one of the "|"-separated categories (if any are given), and its city name (with or without 市), citycode or adcode equals the query's city (if one is given). Pages are 1-based (pageNum < 1 counts as 1; pageSize < 1 as 20). searchPOIAsyn() answers on the main thread with errorCode 1000 (success), also when nothing is found.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    /** errorCode reported with every answer. */
    public static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category) {
            this(keyword, category, "");
        }

        public Query(String keyword, String category, String city) {
            this.queryString = keyword == null ? "" : keyword;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() { return queryString; }

        public String getCategory() { return category; }

        public String getCity() { return city; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public int getPageNum() { return pageNum; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) return;
        // The search runs on the calling thread here; AMap Search runs it off that thread and only
        // delivers the answer on the main thread.
        final PoiResult result = search(query);
        new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, CODE_SUCCESS));
    }

    static PoiResult search(Query query) {
        Query q = query != null ? query : new Query("", "", "");
        List<PoiItem> found = new ArrayList<>();
        for (String[] p : Places.ALL) {
            if (matches(p, q)) found.add(toItem(p));
        }
        int size = q.getPageSize() < 1 ? 20 : q.getPageSize();
        int page = Math.max(1, q.getPageNum());
        ArrayList<PoiItem> pagePois = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            pagePois.add(found.get(i));
        }
        return new PoiResult(pagePois);
    }

    private static boolean matches(String[] p, Query q) {
        String city = q.getCity().trim();
        if (!city.isEmpty()) {
            String c = stripCity(city);
            if (!c.equals(stripCity(p[7])) && !city.equals(p[8]) && !city.equals(p[9])) return false;
        }
        String categories = q.getCategory().trim();
        if (!categories.isEmpty() && !Arrays.asList(categories.split("[|;]")).contains(p[5])) return false;
        String text = (p[1] + " " + p[2] + " " + p[5] + " " + p[7]).toLowerCase(Locale.ROOT);
        for (String word : q.getQueryString().trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) return false;
        }
        return true;
    }

    private static String stripCity(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static PoiItem toItem(String[] p) {
        return new PoiItem(new LatLonPoint(Double.parseDouble(p[3]), Double.parseDouble(p[4])), p[1], p[2]);
    }
}
