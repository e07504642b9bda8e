/*
 * Defines the names that clients and the weather content provider share: two authority strings,
 * table path segments, content URIs, MIME types, column names and a few int codes, with no
 * methods. Each nested class stands for one table or request; where it builds a CONTENT_URI, it
 * appends its PARAM to an authority, and it gets shared column names from a base class it extends.
 * These are static fields, so a subclass field with the same name hides the inherited one, and the
 * string you get depends on the class named in the reference. Most tables sit under AUTHORITY;
 * WeatherInfo, AQIInfo, AlertInfo and WeatherAlert use AQIAUTHROITY.
 */
package com.mivarex.sharkman.weather;

import android.net.Uri;

/**
 * Weather Content Providers, keep in sync with data base
 *
 */
public class Weather {
    public static final String AUTHORITY = "weather";

    public static final String AQIAUTHROITY = "weatherinfo";

    public static final int ACTUAL_DAY_NUM = 5;
    public static final int WIDGET_DAY_NUM = 6;


    /**
     * Supplies CITY_ID = "city_id" to its subclasses; because the class is private, outside code
     * reaches the value only through a public subclass such as WeatherBaseColumns or AQIInfo.
     */
    private static class WeatherCommonColums {
        public static final String CITY_ID = "city_id";
    }

    /**
     * Shared column set for the per-city weather tables; each subclass in this file adds its own
     * PARAM, CONTENT_URI and MIME type.
     */
    public static class WeatherBaseColumns extends WeatherCommonColums {
        /**
         * Spelt PRARM, so a subclass's PARAM does not hide it, and both names stay readable on
         * every subclass.
         */
        public static final String PRARM = "all_weather";
        /**
         * "_id" is the row id column name that Android's CursorAdapter requires in a cursor.
         */
        public static final String ID = "_id";
        public static final String CITY_NAME = "city_name";
        public static final String PUBLISH_TIME = "publish_time";
        public static final String WEATHER_TYPE = "weather_type";

        public static final String LOCALE = "locale";

        public static final String DESCRIPTION = "description";

        public static final String TEMPERATURE = "temperature";
        public static final String TEMPERATURE_UNIT = "temperature_unit";
        public static final String PRESSURE = "pressure";
        public static final String PRESSURE_UNIT = "pressure_unit";

        public static final String HUMIDITY = "humidity";
        public static final String WIND = "wind";

        public static final String AQILEVEL = "aqilevel";
        public static final String DATA1 = "data1";
        public static final String FORECAST_TYPE = "forecast_type";
        public static final String DAY = "day";
        public static final String SUNRISE = "sunrise";
        public static final String SUNSET = "sunset";
        public static final String TMPHIGHS = "tmphighs";
        public static final String TMPLOWS = "tmplows";
        public static final String WEATHERNAMESFROM = "weathernamesfrom";
        public static final String WEATHERNAMESTO = "weathernamesto";
        public static final String WINDS = "winds";
        public static final String PRESSURES = "pressures";
        public static final String TEMPERATURE_RANGE = "temperature_range";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PRARM);
        public static final String RISINGTIDE = "risingTide";
        public static final String EBBTIDE = "ebbTide";
        public static final String BEGINS = "begins";
        public static final String ENDS = "ends";
        public static final String WATER = "water";

    }

    /**
     * 所关注城市的天气预报表
     */
    public static final class LocalWeather extends WeatherBaseColumns {
        /**
         * Same MIME string as WeatherLocal.CONTENT_TYPE, so those two tables differ only by path
         * ("weather" versus "weather_local"), not by type.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/weather_weather";
        public static final String PARAM = "weather";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
    }

    /**
     * 详细城市信息表
     */
    public static final class DLCityMetaData extends CityBase {
        /**
         * Inherits CITY_ID = "pid" from CityBase, not "city_id" as in the weather tables.
         */
        public static final String LATITUDE = "latitude";
        public static final String LONGTITUDE = "longitude";
        public static final String ALTITUDE = "altitude";
        public static final String AREACODE = "areaCode";
        public static final String PHONECODE = "phoneCode";
        public static final String PARAM = "dlcitymetadata";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
    }

    /**
     * Its CITY_ID "pid" differs from the "city_id" of the weather bases, so code moving ids
     * between city and weather tables must use each side's own constant.
     */
    public static class CityBase {
        public static final String CITY_ID = "pid";
    }

    /**
     * Declares column names and a prefix but no PARAM or CONTENT_URI, so, unlike its neighbours,
     * it builds no URI itself.
     */
    public static final class DLCityName extends CityBase {
        public static final String NAME = "name";
        public static final String PARAMPROFIX = "dlcityname_";
        public static final String SEARCHKEYS = "searchKeys";
        public static final String BELONGINGS = "belongings";
    }

    /**
     * The Mime type of weather and its index
     */
    public static final class DailyWeather extends WeatherBaseColumns {
        /**
         * Uses the vnd.android.cursor.item prefix, Android's convention for a single row; the
         * other types in this file use vnd.android.cursor.dir, which means a set of rows.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/weather_daily_weather";
        public static final String PARAM = "daily_weather";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
    }

    public static final class WeatherLocal extends WeatherBaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/weather_weather";
        public static final String PARAM = "weather_local";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
    }

    /**
     * 关注城市天气预报表
     */
    public static final class RealTimeLocalWeatherData extends WeatherBaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/weather_local_weather";
        public static final String PARAM = "realtimeLocalWeatherData";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
    }

    public static final class ActualWeatherData extends WeatherBaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/weather_actual_weather";
        public static final String PARAM = "actualWeatherData";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
    }

    public static final class WidgetWeatherData extends WeatherBaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/weather_widget_weather";
        public static final String PARAM = "weatherData";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
    }

    /**
     * Selected City Infomation
     */
    public static final class SelectedCity implements WeatherCityColumns {

        /**
         * Implements WeatherCityColumns instead of extending a weather base, so
         * SelectedCity.CITY_ID is "posID" and no WeatherBaseColumns column is inherited; LOCALE
         * and BELONGINGS below reuse strings declared elsewhere.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/weather_selected_city";

        public static final String PARAM = "selected_city";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
        public static final String NAME = "name";
        public static final String FLAG = "flag";
        public static final int FLAG_LOCATE = 0x0001;
        public static final String LATITUDE = "latitude";
        public static final String LOCALE = "locale";
        /**
         * Maps to "longtitude", while DLCityMetaData.LONGTITUDE maps to "longitude", so take the
         * constant from the class of the table being queried.
         */
        public static final String LONGTITUDE = "longtitude";
        public static final String POSITION = "position";
        public static final String EXTRA = "extra";
        public static final String STREET_NAME = "street_name";
        public static final String BELONGINGS = "belongings";
    }

    /**
     * Package-private interface whose field is implicitly public static final; SelectedCity
     * exposes it by implementing the interface.
     */
    interface WeatherCityColumns {
        String CITY_ID = "posID";
    }

    /**
     * Six of its seven strings equal WeatherBaseColumns names (city_id, publish_time, temperature,
     * weather_type, sunrise, sunset), and only date_time is new; HourlyData extends
     * WeatherBaseColumns, not this class.
     */
    public static class WeatherHourlyDataColumns {
        public static final String WEATHER_CITY_ID = "city_id";
        public static final String HOUR_PUBLISH_TIME = "publish_time";
        public static final String HOUR_DATE_TIME = "date_time";
        public static final String HOUR_TEMPERATURE = "temperature";
        public static final String HOUR_WEATHER_TYPE = "weather_type";
        public static final String WEATHER_SUNRISE = "sunrise";
        public static final String WEATHER_SUNSET = "sunset";
    }

    public static final class HourlyData extends WeatherBaseColumns {
        public static final String PARAM = "hourlyData";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/hourly_data_weather";
    }

    public static class WeatherMoonphaseDataColumns {
        public static final String MOONPHASE_CITY_ID = "city_Id";
        public static final String MOONPHASE_PUBLISH_TIME = "publish_time";
        public static final String WEATHER_MOONPHASE = "moonphase";
    }

    /**
     * Extends WeatherBaseColumns, so the "moonphase" column name is reachable only through
     * WeatherMoonphaseDataColumns.
     */
    public static final class WidgetMoonphaseData extends WeatherBaseColumns {
        public static final String PARAM = "moonPhase";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/moonphase_data_weather";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
                + PARAM);
    }

    /**
     * Holds only a PARAM path segment and result keys; no CONTENT_URI is built for it.
     */
    public static final class GetWeatherByLocation {
        public static final String PARAM = "getWeatherByLocation";
        public static final String WEATHER_DESC = "weather_desc";
        public static final String TEMP_HIGH = "temp_high";
        public static final String TEMP_LOW = "temp_low";
    }


    /**
     * Built the same way as GetWeatherByLocation; TEMP_HIGH and TEMP_LOW repeat that class's
     * strings.
     */
    public static final class OneTimeJob {
        public static final String PARAM = "oneTimeJob";
        public static final String DAY_NUM = "day_num";
        public static final String WEATHER_TYPE = "weather_type";
        public static final String REALTIME_DESC = "realtime_desc";
        public static final String REALTIME_TEMP = "realtime_temp";
        public static final String AQI = "aqi";
        public static final String TEMP_HIGH = "temp_high";
        public static final String TEMP_LOW = "temp_low";
        public static final String FORECAST_PUBTIME = "pubtime";
    }

    public static final class AlertFilter {
        public static final String PARAM = "alertfilter";
        /**
         * "cityid" is all lowercase, unlike "city_id" in the weather tables and "cityId" in
         * Background.
         */
        public static final String CITY_ID = "cityid";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
                + PARAM);
    }

    public static final class WeatherAPPConfig {
        public static final String PARAM = "config";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
                + PARAM);
        public static final String LOCATE_SWITCH = "locateswitch";
        /**
         * UNIT stores UNIT_F (0) or UNIT_C (1), and LOCATE_SWITCH stores LOCATE_OFF (0) or
         * LOCATE_ON (1).
         */
        public static final String UNIT = "unit";
        public static final int UNIT_F = 0X00;
        public static final int UNIT_C = 0X01;
        public static final int LOCATE_OFF = 0x00;
        public static final int LOCATE_ON = 0X01;
    }

    /**
     * weatherInfo
     */
    public static final class WeatherInfo extends WeatherCommonColums {
        public static final String PARAM = "information";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AQIAUTHROITY + "/" + PARAM);
        public static final String INSERTTIME_TIME = "insert_time";
        public static final String DATA1 = "data1";
    }

    public static final class Background extends WeatherCommonColums {
        public static final String PARAM = "background";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
        public static final String INSERTTIME_TIME = "insert_time";
        public static final String DATA = "data";
        /**
         * Hides the inherited CITY_ID, so Background.CITY_ID is "cityId", not "city_id".
         */
        public static final String CITY_ID = "cityId";

    }

    public static final class RawInfo extends WeatherCommonColums {
        public static final String PARAM = "raw";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PARAM);
        public static final String INSERTTIME_TIME = "insert_time";
        public static final String DATA1 = "data1";
        public static final String LOCALE = "locale";
        public static final String MINUTE_RAIN_DATA = "minute_rain_data";
    }

    public static final class AQIInfo extends WeatherCommonColums {

        /**
         * Both the path and the AQI column are "aqi": the path selects the table, and the AQI
         * constant names a column in it.
         */
        public static final String PARAM = "aqi";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AQIAUTHROITY + "/" + PARAM);
        public static final String ID = "_id";
        /**
         * "pub_time" and "city" differ from WeatherBaseColumns' "publish_time" and "city_name";
         * AQIInfo does not extend that class, so only these names apply to it.
         */
        public static final String PUBLISH_TIME = "pub_time";
        public static final String CITY_NAME = "city";
        public static final String TITLE = "title";
        public static final String DESC = "desc";
        public static final String AQI = "aqi";
        public static final String PM25 = "pm25";
        public static final String SPOT = "spot";
        public static final String SRC = "src";
        public static final String PM10 = "pm10";
        public static final String NO2 = "no2";
        public static final String O3 = "o3";
        public static final String SO2 = "so2";
        public static final String CO = "co";
    }


    /**
     * Not final, so WeatherAlert can extend it and inherit every column name and flag value.
     */
    public static class AlertInfo extends WeatherCommonColums {
        public static final String PARAM = "alert";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AQIAUTHROITY + "/"
                + PARAM);
        public static final String ID = "_id";
        public static final String PUBLISH_TIME = "pub_time";
        public static final String CITY_NAME = "city";
        public static final String TITLE = "title";
        public static final String DETAIL = "detail";
        public static final String ICON_URL = "icon_url";
        public static final String TYPE = "type";
        public static final String LEVEL = "level";
        public static final String REPORTED = "reported";// 是否已经播报过
        public static final String SEEN = "seen";// 是否已经查看过
        public static final String HOLIDAY = "holiday";
        public static final String DEFENSE = "defense";
        public static final String DEFENSE_ICON = "defenseIcon";
        public static final String DEFENSE_TEXT = "defenseText";
        // 防御措施、防御措施图表、防御文本
        public static final int ALREADY_REPORTED = 0x01;
        /**
         * REPORTED holds ALREADY_REPORTED (1) or UNREPORTED (0), and SEEN holds ALREADY_SEEN (1)
         * or UNSEEN (0); the two pairs share their numbers, so mixing them up still compiles and
         * stores the same values.
         */
        public static final int UNREPORTED = 0x00;
        public static final int UNSEEN = 0x00;
        public static final int ALREADY_SEEN = 0x01;
        public static final String ABNORMAL = "abnormal";
    }

    public static final class WeatherAlert extends AlertInfo {
        public static final String PARAM = "weather_alert";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AQIAUTHROITY + "/"
                + PARAM);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/weather_alert";

    }

}
