/*
 * Describes a ring list by id, name, cover image URL and the number of ring tones it holds.
 */
package com.brarafen.lddq.bean;

import java.io.Serializable;

/**
 * One of the user's ring lists.
 */
public class RingListDetails implements Serializable {
    public String id, ringtoneName, photoUrl;
    public int ringtoneCount;

    public String getId() { return id; }
    public String getRingtoneName() { return ringtoneName; }
    public int getRingtoneCount() { return ringtoneCount; }
}
