/*
 * Maps a reply whose data object carries a context text and an email string. A JSON mapper fills
 * it by property name through the getter and setter pairs, and absent keys leave fields null.
 */
package com.peldanex.asouti.bean;

/**
 * 关于我们：介绍和邮箱
 */
public class AbountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String context;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
