/*
 * Holds one page of Building entries plus a morePage marker.
 */
package com.alralix.hjms.data.favourite;

import com.alralix.hjms.bean.house.Building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavouriteData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a string, so callers test its text to decide whether to request another page.
     */
    private String morePage;
    private List<Building> buildings;

    public String getMorePage() {
        return morePage;
    }

    public void setMorePage(String morePage) {
        this.morePage = morePage;
    }

    /**
     * When no list was set, this creates and stores an empty ArrayList. Callers can loop over it
     * or append to it without a null check.
     */
    public List<Building> getBuildings() {
        if (buildings == null) {
            buildings = new ArrayList<Building>();
        }

        return buildings;
    }

    public void setBuildings(List<Building> buildings) {
        this.buildings = buildings;
    }

    @Override
    public String toString() {
        return "FavouriteData [morePage=" + morePage + ", buildings=" + buildings + "]";
    }
}
