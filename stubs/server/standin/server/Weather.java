// Stand-in for the app's server (not the real backend): a deterministic weather and fish-bite rule.
// Everything is a pure function of (latitude, longitude, date): temperature from latitude and day of
// year, pressure from the season plus a hash, sky/wind from a hash of coordinates and date, and the
// fish index from temperature, pressure, pressure trend, wind, rain and time of day.
package standin.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Weather {
    static final String[] SKY = {"晴", "多云", "阴", "小雨", "中雨", "雷阵雨"};
    static final String[] DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final String PIC = "http://api.backend.example/static/weather/";

    /** One day's forecast. */
    static final class Day {
        double high, low, pressure;
        int wind, dir, skyDay, skyNight;
    }

    /** Uniform value in [0,1) from coordinates (to 0.01 degree), date and a salt (splitmix64). */
    static double rnd(double lat, double lng, LocalDate d, int salt) {
        long z = Math.round(lat * 100) * 1_000_003L + Math.round(lng * 100) * 7_919L + d.toEpochDay() * 104_729L + salt * 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 53);
    }

    static double round1(double v) { return Math.round(v * 10) / 10.0; }

    static Day day(double lat, double lng, LocalDate d) {
        double a = Math.abs(lat);
        double season = Math.cos(2 * Math.PI * (d.getDayOfYear() - 200) / 365.25); // +1 mid-July
        if (lat < 0) season = -season;
        double mean = 27 - 0.5 * Math.max(0, a - 10) + (2 + 0.35 * a) * season + (rnd(lat, lng, d, 1) - 0.5) * 6;
        double range = 6 + 5 * rnd(lat, lng, d, 2);
        Day w = new Day();
        w.high = round1(mean + range / 2);
        w.low = round1(mean - range / 2);
        w.pressure = Math.round(1013 - 0.6 * (2 + 0.35 * a) * season + (rnd(lat, lng, d, 3) - 0.5) * 14);
        double wet = rnd(lat, lng, d, 4) + (1010 - w.pressure) / 30;
        w.skyDay = wet < 0.35 ? 0 : wet < 0.6 ? 1 : wet < 0.75 ? 2 : wet < 0.9 ? 3 : (wet < 1.0 || w.high < 22) ? 4 : 5;
        w.skyNight = Math.max(0, Math.min(4, w.skyDay + (int) Math.floor(rnd(lat, lng, d, 5) * 3) - 1));
        w.wind = 1 + (int) Math.floor(rnd(lat, lng, d, 6) * 4) + (w.pressure < 1005 ? 1 : 0);
        w.dir = (int) Math.floor(rnd(lat, lng, d, 7) * 8);
        return w;
    }

    /** Seven days: yesterday, today and five days ahead (index 1 = today). */
    static List<Map<String, Object>> sevenDays(double lat, double lng, LocalDate today) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = -1; i <= 5; i++) {
            LocalDate d = today.plusDays(i);
            Day w = day(lat, lng, d);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", d.format(DateTimeFormatter.ofPattern("MM-dd")));
            m.put("day_desc", i == -1 ? "昨天" : i == 0 ? "今天" : i == 1 ? "明天" : WEEK[d.getDayOfWeek().getValue() - 1]);
            m.put("pressure", w.pressure);
            m.put("temperature_begin", w.high);
            m.put("temperature_end", w.low);
            m.put("weather_begin", SKY[w.skyDay]);
            m.put("weather_end", SKY[w.skyNight]);
            m.put("weather_pic_begin", PIC + "d" + w.skyDay + ".png");
            m.put("weather_pic_end", PIC + "n" + w.skyNight + ".png");
            m.put("wind_direction", DIRS[w.dir]);
            m.put("wind_speed", w.wind + "级");
            out.add(m);
        }
        return out;
    }

    /** Fish index 0..100 for one hour. */
    static int fishIndex(double temp, double pressure, double trend, int wind, int sky, int hour) {
        double s = 35 * clamp(1 - Math.abs(temp - 20) / 15)
                + 25 * clamp(1 - Math.abs(pressure - 1012) / 15)
                + 10 * clamp(1 - Math.max(0, -trend) / 8)
                + 15 * (wind <= 3 ? 1 : wind == 4 ? 0.5 : 0.1)
                + 15 * ((hour >= 5 && hour <= 8) || (hour >= 17 && hour <= 19) ? 1 : (hour >= 9 && hour <= 16) ? 0.6 : 0.3)
                - (sky >= 4 ? 15 : 0);
        return (int) Math.round(Math.max(0, Math.min(100, s)));
    }

    static double clamp(double v) { return Math.max(0, Math.min(1, v)); }

    static String desc(int n) {
        return n <= 20 ? "不宜出钓" : n <= 40 ? "鱼情一般" : n <= 60 ? "鱼情较好" : n <= 80 ? "鱼情很好" : "鱼情极佳";
    }

    /** One day: the day's header fields and an hourly list (24 entries). */
    static Map<String, Object> hourly(double lat, double lng, LocalDate d, int nowHour) {
        Day w = day(lat, lng, d);
        double trend = w.pressure - day(lat, lng, d.minusDays(1)).pressure;
        double mean = (w.high + w.low) / 2, half = (w.high - w.low) / 2;
        List<Map<String, Object>> list = new ArrayList<>();
        double nowTemp = mean;
        double nowPressure = w.pressure;
        for (int h = 0; h < 24; h++) {
            double t = round1(mean + half * Math.cos(2 * Math.PI * (h - 14) / 24));
            double p = Math.round(w.pressure + Math.cos(2 * Math.PI * (h - 10) / 12) + (rnd(lat, lng, d, 100 + h) - 0.5));
            int sky = h >= 6 && h < 18 ? w.skyDay : w.skyNight;
            int wind = Math.max(1, w.wind + (int) Math.floor(rnd(lat, lng, d, 200 + h) * 3) - 1);
            int hum = (int) Math.max(20, Math.min(98, 55 + (sky >= 3 ? 25 : sky == 2 ? 10 : 0) + 15 * Math.cos(2 * Math.PI * (h - 5) / 24)));
            int n = fishIndex(t, p, trend, wind, sky, h);
            if (h == nowHour) { nowTemp = t; nowPressure = p; }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time", String.format("%02d:00", h));
            m.put("wind_speed", wind + "级");
            m.put("temperature", t);
            m.put("wind_desc", DIRS[w.dir]);
            m.put("pressure", String.valueOf((long) p));
            m.put("humidity", String.valueOf(hum));
            m.put("desc", desc(n));
            m.put("number", n);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pressure", String.valueOf((long) nowPressure));
        out.put("temperature", String.valueOf(Math.round(nowTemp)));
        out.put("time_gregorian", d.toString());
        out.put("time_lunar", "");
        out.put("weather_desc", SKY[w.skyDay]);
        out.put("weather_pic", PIC + "d" + w.skyDay + ".png");
        out.put("wind_desc", DIRS[w.dir] + w.wind + "级");
        out.put("list", list);
        return out;
    }
}
