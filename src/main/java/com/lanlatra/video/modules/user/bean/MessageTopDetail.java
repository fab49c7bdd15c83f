/*
 * Holds one message entry that Gson fills from JSON by reflection, with no setters or constructor
 * logic. Two text fields and the timestamp pass through custom type adapters while the rest map
 * directly, and callers read the result through getters only.
 */
package com.lanlatra.video.modules.user.bean;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

public class MessageTopDetail {

    private String avatar;

    private String extra;

    private String nickname;

    private String vodPic;

    private int id;
    
    private int appId;
    
    private int commentId;
    
    private int fromMemberId;
    
    /**
     * This field and handleContent are read through CommentContentGsonTypeAdapter rather than as
     * plain JSON strings, so their text is whatever that adapter yields.
     */
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String commentContent;
    
    /**
     * The adapter builds this long from the JSON value, so the unit is set there.
     */
    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;
    
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String handleContent;
    
    private int handleType;
    
    private int isRead;
    
    private int memberId;
    
    private int replyId;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getExtra() {
        return extra;
    }

    public String getHandleContent() {
        return handleContent;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVodPic() {
        return vodPic;
    }
}
