/*
 * Maps a reply whose data object holds a list of answers, each with an answer text and an analysis
 * text, both filled through their setters.
 */
package com.peldanex.asouti.bean;

import java.util.List;

/**
 * 题目答案：answer 为加密文本，analysis 为 HTML 解析
 */
public class BestAnswerRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no answerList key. An empty JSON array gives an empty list, so
         * check both before reading the first answer.
         */
        private List<AnswerListBean> answerList;

        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerListBean> answerList) {
            this.answerList = answerList;
        }

        /**
         * Entries come out in the order of the JSON array.
         */
        public static class AnswerListBean {
            private String answer;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            private String analysis;

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }
        }
    }
}
