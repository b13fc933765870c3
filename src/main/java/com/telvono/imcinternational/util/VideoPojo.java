/*
 * Video entry read by VideoAdapter. Its type chooses the row kind: "currnt" gives a video row, and
 * any other value, null included, gives the loading spinner.
 */
package com.telvono.imcinternational.util;

public class VideoPojo {
    private String type;
    /**
     * Stored as a path, not a full address; VideoAdapter prefixes the media host before loading
     * it.
     */
    private String video_thumbnail;
    private String add_date;
    private String video_name;
    private String video_link;
    private String video_description;

    public VideoPojo(int index, String type, String id, String video_thumbnail, String add_date, String video_name, String video_link, String video_description) {
        this.type = type;
        this.video_thumbnail = video_thumbnail;
        this.add_date = add_date;
        this.video_name = video_name;
        this.video_link = video_link;
        this.video_description = video_description;
    }

    public String getType() {
        return type;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getVideo_name() {
        return video_name;
    }

    /**
     * Opened as an ACTION_VIEW data URI when the row is tapped, so it must be a full address.
     */
    public String getVideo_link() {
        return video_link;
    }

    public String getVideo_description() {
        return video_description;
    }
}
