/*
 * Mutable, Serializable holder for one media entry, with a name, a byte size, a duration, a URI,
 * an artist, an image URI and a message. Each constructor fills only one subset of these fields.
 * The fields it skips keep their Java defaults, null for strings and 0 for longs, until a setter
 * changes them. Being Serializable, an instance can be written with standard Java serialization,
 * for example as an Intent extra.
 */
package com.example.jinwawademo.bean;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public MediaInfo() {

    }

    /**
     * Fills only the text fields, so size and duaration stay 0 and artist stays null.
     */
    public MediaInfo(String name, String uri, String imageUri, String message) {
        this.name = name;
        this.uri = uri;
        this.imageUri = imageUri;
        this.message = message;
    }

    /**
     * Leaves artist, imageUri and message null.
     */
    public MediaInfo(String name, long size, long duaration, String uri) {
        this.name = name;
        this.size = size;
        this.duaration = duaration;
        this.uri = uri;
    }

    /**
     * Same as the four-argument form, but also sets artist; imageUri and message stay null.
     */
    public MediaInfo(String name, long size, long duaration, String uri, String artist) {
        this.name = name;
        this.size = size;
        this.duaration = duaration;
        this.uri = uri;
        this.artist = artist;
    }

    private String name;

    private long size;

    private long duaration;

    private String uri;
    private String artist;

    private String imageUri;
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuaration() {
        return duaration;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
