/*
 * Plain holder of one live channel's attributes, every one kept as a string, with public fields
 * and no behaviour.
 */
package model;

/** One live channel of the content cache. */
public final class LiveStream {
    public String num;
    public String name;
    public String streamType;
    public String streamId;
    public String streamIcon;
    public String epgChannelId;
    public String added;
    public String categoryId;
    public String customSid;
    public String tvArchive;
    public String directSource;
    public String tvArchiveDuration;
}
