/*
 * Response wrapper shaped for Gson that holds a list of Items. Each Items is one bio that also
 * serves as a Room entity and as a Serializable Intent extra. Gson fills fields by name, so JSON
 * keys must match field names such as items and biotext, not getter names like getArrayList.
 */
package com.zenrafen.instabio.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseModel implements Serializable {
    private ArrayList<Items> items;

    public ArrayList<Items> getArrayList ()
    {
        return items;
    }

    public void setArrayList (ArrayList<Items> items)
    {
        this.items = items;
    }

    /**
     * Room stores one row per bio keyed by id, so two Items with equal id map to the same row key.
     * Serializable lets the whole object travel in Intent extras.
     */
    @Entity
    public static class Items implements Serializable{
        private String date;

        private String biotext;

        private String postby;

        @PrimaryKey
        private int id;

        private String tag;

        private String girl;

        private String lang;

        private String category;

        private String boy;

        /**
         * Kept as a String flag and left out of toString.
         */
        private String isFav;

        public String getIsFav() {
            return isFav;
        }

        public void setIsFav(String isFav) {
            this.isFav = isFav;
        }

        public String getDate ()
        {
            return date;
        }

        public void setDate (String date)
        {
            this.date = date;
        }

        public String getBiotext ()
        {
            return biotext;
        }

        public void setBiotext (String biotext)
        {
            this.biotext = biotext;
        }

        public String getPostby ()
        {
            return postby;
        }

        public void setPostby (String postby)
        {
            this.postby = postby;
        }

        public int getId ()
        {
            return id;
        }

        public void setId (int id)
        {
            this.id = id;
        }

        public String getTag ()
        {
            return tag;
        }

        public void setTag (String tag)
        {
            this.tag = tag;
        }

        public String getGirl ()
        {
            return girl;
        }

        public void setGirl (String girl)
        {
            this.girl = girl;
        }

        public String getLang ()
        {
            return lang;
        }

        public void setLang (String lang)
        {
            this.lang = lang;
        }

        public String getCategory ()
        {
            return category;
        }

        public void setCategory (String category)
        {
            this.category = category;
        }

        public String getBoy ()
        {
            return boy;
        }

        public void setBoy (String boy)
        {
            this.boy = boy;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [date = "+date+", biotext = "+biotext+", postby = "+postby+", id = "+id+", tag = "+tag+", girl = "+girl+", lang = "+lang+", category = "+category+", boy = "+boy+"]";
        }
    }
}
