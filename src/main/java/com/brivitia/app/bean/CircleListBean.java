/*
 * Maps one post of the circle feed into nested plain objects. The post holds lists of likes,
 * pictures and comments; each comment holds its own likes and one level of replies. There are no
 * setters, so the app only reads these values, and any field never filled stays null, or 0 for the
 * ids. Each nesting level has its own author class (plain, X, XX, XXX, XXXX). Several share one
 * shape, yet an author object of one level cannot be passed where another level's type is
 * expected.
 */
package com.brivitia.app.bean;

import java.util.List;

/**
 * One circle post with its author, likes, pictures and comments. newDate is
 * "yyyy-MM-dd HH:mm:ss". The comment loads fill only circleComments.
 */
public class CircleListBean {

    /**
     * Post id as a long; comments carry their own long id.
     */
    private long id;
    private String type;
    /**
     * Kept as a string, so code that needs a time value must parse it itself.
     */
    private String newDate;
    private String content;
    private CircleUserInfoBean circleUserInfo;
    /**
     * Each of these lists is null if never filled, which code that iterates them has to allow for.
     */
    private List<LikesBean> likes;
    private List<PicturesBean> pictures;
    private List<CommentsBean> circleComments;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNewDate() {
        return newDate;
    }

    public String getContent() {
        return content;
    }

    public CircleUserInfoBean getCircleUserInfo() {
        return circleUserInfo;
    }

    public List<LikesBean> getLikes() {
        return likes;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public List<CommentsBean> getCircleComments() {
        return circleComments;
    }

    /**
     * The post's author.
     */
    public static class CircleUserInfoBean {

        private String nickName;
        private String image;

        public String getNickName() {
            return nickName;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * One like of the post, by the user it names.
     */
    public static class LikesBean {

        private CircleUserInfoBeanX circleUserInfo;

        public CircleUserInfoBeanX getCircleUserInfo() {
            return circleUserInfo;
        }

        /**
         * Same fields as CircleUserInfoBean, but a separate type.
         */
        public static class CircleUserInfoBeanX {

            private String nickName;
            private String image;

            public String getNickName() {
                return nickName;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /**
     * One picture of the post.
     */
    public static class PicturesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * One comment on the post, with its likes and replies.
     */
    public static class CommentsBean {

        private long id;
        private String comment;
        /**
         * Kept as a string like the post's newDate; no format is stated for it here.
         */
        private String newDate;
        private CircleUserInfoBeanXX circleUserInfo;
        private List<LikesBeanXX> likes;
        /**
         * ChildCommentBean has no reply list of its own, so replies go only one level deep.
         */
        private List<ChildCommentBean> childComment;

        public long getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getNewDate() {
            return newDate;
        }

        public CircleUserInfoBeanXX getCircleUserInfo() {
            return circleUserInfo;
        }

        public List<LikesBeanXX> getLikes() {
            return likes;
        }

        public List<ChildCommentBean> getChildComment() {
            return childComment;
        }

        public static class CircleUserInfoBeanXX {

            private String nickName;
            private String image;

            public String getNickName() {
                return nickName;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * One like of the comment.
         */
        public static class LikesBeanXX {

            private CircleUserInfoBeanXXXX circleUserInfo;

            public CircleUserInfoBeanXXXX getCircleUserInfo() {
                return circleUserInfo;
            }

            /**
             * Carries only the nick name, so a like on a comment has no avatar here.
             */
            public static class CircleUserInfoBeanXXXX {

                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }
        }

        /**
         * One reply to the comment.
         */
        public static class ChildCommentBean {

            private String comment;
            private CircleUserInfoBeanXXX circleUserInfo;

            public String getComment() {
                return comment;
            }

            public CircleUserInfoBeanXXX getCircleUserInfo() {
                return circleUserInfo;
            }

            /**
             * Only the nick name, with no avatar, unlike the post's author.
             */
            public static class CircleUserInfoBeanXXX {

                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
