// Stand-in for the push SDK's message holder.
package com.mivarex.push.library.client;

public class ThirdPushMsg {
    public String mPassThroughData;
    public String mMsgID;
    public boolean mReplay;
}
