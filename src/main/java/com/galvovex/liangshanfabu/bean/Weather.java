/*
 * A plain holder for one city's current weather: name, icon, temperature and description, all as
 * text; only temperature and description have setters.
 */
package com.galvovex.liangshanfabu.bean;

/**
 * The current weather of a city.
 */
public class Weather {
    private String cityName;
    private String icon;
    private String temperature;
    private String weather;

    public String getCityName() {
        return cityName;
    }

    public String getIcon() {
        return icon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
