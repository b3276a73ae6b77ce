/*
 * Response holding a list of TrackRecord2 customer track entries. The getter replaces a null list
 * with an empty ArrayList and keeps it, so callers can iterate without a null check.
 */
package com.alralix.hjms.model;

import java.util.ArrayList;
import java.util.List;

public class CustomerTrackData extends BaseResponse {
    private static final long serialVersionUID = -7777492513387735291L;

    private List<TrackRecord2> customerTrackList;

    public List<TrackRecord2> getCustomerTrackList() {
        if (customerTrackList == null) {
            customerTrackList = new ArrayList<TrackRecord2>();
        }
        return customerTrackList;
    }

    public void setCustomerTrackList(List<TrackRecord2> customerTrackList) {
        this.customerTrackList = customerTrackList;
    }
}
