/*
 * Parsed reward-task reply: the status and message wrap a DataBean. The DataBean holds one
 * headline task, as a title and details text, and a list of RewardModelListBean rows, each with a
 * title, details text and an image string.
 */
package net.lannevio.gold.rusher.app.entity;

import java.util.List;

/**
 * The reward tasks: a head task and the list of tasks.
 */
public class Task {
    private int statusCode;
    private String message;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headTaskTitle;
        private String headTaskDetails;
        /**
         * Has no initializer, so it is null until filled rather than an empty list.
         */
        private List<RewardModelListBean> rewardModelList;

        public String getHeadTaskTitle() {
            return headTaskTitle;
        }

        public String getHeadTaskDetails() {
            return headTaskDetails;
        }

        public List<RewardModelListBean> getRewardModelList() {
            return rewardModelList;
        }

        public static class RewardModelListBean {
            private String taskTitle;
            private String taskDetails;
            /**
             * Image reference kept as a string; nothing here loads it.
             */
            private String taskImg;

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTaskDetails() {
                return taskDetails;
            }

            public String getTaskImg() {
                return taskImg;
            }
        }
    }
}
