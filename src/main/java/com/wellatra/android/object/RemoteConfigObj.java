/*
 * Mutable holder for a single publisher link string, null until setLinkPublisher is called.
 */
package com.wellatra.android.object;

public class RemoteConfigObj {

    private String mLinkPublisher;

    public String getLinkPublisher() {
        return mLinkPublisher;
    }

    public void setLinkPublisher(String linkPublisher) {
        mLinkPublisher = linkPublisher;
    }
}
