/*
 * Serializable record of one search result, holding its identity, category, swarm, size and upload
 * data. Identity rests on torrent_hash alone: equals and hashCode both use it, so two results with
 * the same hash count as one in sets and list lookups. getSize turns the raw size into readable
 * text. The download link accessors read and write the magnet_uri field.
 */
package com.obtafen.torrentsearch.model;

import java.io.Serializable;

public class Torrent implements Serializable{
    String torrent_hash;

    String torrent_title;
    String torrent_category ;
    String sub_category;
    long seeds;
    long leeches;
    int file_count;
    /**
     * Raw size, treated as bytes by getSize, which divides by 1024 at each unit step.
     */
    float size;
    long download_count;
    String upload_date;
    String uploader_username;
    String page;
    String magnet_uri;

    public String getTorrent_hash() {
        return torrent_hash;
    }

    public void setTorrent_hash(String torrent_hash) {
        this.torrent_hash = torrent_hash;
    }

    public String getTorrent_title() {
        return torrent_title;
    }

    public void setTorrent_title(String torrent_title) {
        this.torrent_title = torrent_title;
    }

    public String getTorrent_category() {
        return torrent_category;
    }

    public void setTorrent_category(String torrent_category) {
        this.torrent_category = torrent_category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public long getSeeds() {
        return seeds;
    }

    public void setSeeds(long seeds) {
        this.seeds = seeds;
    }

    public long getLeeches() {
        return leeches;
    }

    public void setLeeches(long leeches) {
        this.leeches = leeches;
    }

    public int getFile_count() {
        return file_count;
    }

    public void setFile_count(int file_count) {
        this.file_count = file_count;
    }


    /**
     * Picks the first unit whose scaled value is below 1000, not 1024, then cuts the value to two
     * decimals. Example: 5,242,880 gives 5120 KB, which is too big, so the result is 5.0 MB.
     * 1,024,000 gives exactly 1000 KB, so it moves on to 0.9765 MB and shows as 0.97 MB. Anything
     * of 1000 GB or more falls through to TB with no upper bound.
     */
    public String getSize() {
        double size_Double;
        String suffix;
        if(size/1024<1000){
            size_Double=size/1024;
            suffix ="KB";
        }else if(size/1024/1024<1000){
            size_Double=size/1024/1024;
            suffix ="MB";
        }else if(size/1024/1024/1024<1000){
            size_Double=size/1024/1024/1024;
            suffix ="GB";
        }else{
            size_Double=size/1024/1024/1024/1024;
            suffix ="TB";
        }
        // Math.floor truncates rather than rounds, so 2.999 becomes 2.99.
        size_Double=Math.floor(size_Double * 100) / 100d;
        return size_Double+" "+suffix;
    }


    public long getDownload_count() {
        return download_count;
    }

    public void setDownload_count(long download_count) {
        this.download_count = download_count;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public void setUpload_date(String upload_date) {
        this.upload_date = upload_date;
    }

    public String getUploader_username() {
        return uploader_username;
    }

    public void setUploader_username(String uploader_username) {
        this.uploader_username = uploader_username;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The download link is the magnet URI, which the adapter hands to an external app when a row
     * is tapped.
     */
    public String getDownload_link() {
        return magnet_uri;
    }

    public void setDownload_link(String download_link) {
        this.magnet_uri = download_link;
    }



    /**
     * Lists every field, with the magnet URI labeled download_link to match its accessors.
     */
    @Override
    public String toString() {
        return "Torrent{" +
                "torrent_hash='" + torrent_hash + '\'' +
                ", torrent_title='" + torrent_title + '\'' +
                ", torrent_category='" + torrent_category + '\'' +
                ", sub_category='" + sub_category + '\'' +
                ", seeds=" + seeds +
                ", leeches=" + leeches +
                ", file_count=" + file_count +
                ", size='" + size + '\'' +
                ", download_count=" + download_count +
                ", upload_date='" + upload_date + '\'' +
                ", uploader_username='" + uploader_username + '\'' +
                ", page='" + page + '\'' +
                ", download_link='" + magnet_uri + '\'' +
                '}';
    }

    /**
     * Compares only torrent_hash, so objects whose other fields differ still match; this keeps
     * equals in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret=true;
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                Torrent torrent = (Torrent) o;

                if (!torrent_hash.equals(torrent.torrent_hash)) ret= false;
            } else {
                ret= false;
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        return torrent_hash.hashCode();
    }
}
