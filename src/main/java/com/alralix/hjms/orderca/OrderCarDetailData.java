/*
 * Holds the list of OrderCarDetailBean records under the name estateAppointCar; the getter creates
 * and stores an empty ArrayList when the field is null, so a missing list reads as zero bookings
 * and additions stay in this object.
 */
package com.alralix.hjms.orderca;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCarDetailData implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<OrderCarDetailBean> estateAppointCar;

    public ArrayList<OrderCarDetailBean> getEstateAppointCar() {
        if (estateAppointCar == null) {
            estateAppointCar = new ArrayList<OrderCarDetailBean>();
        }
        return estateAppointCar;
    }

    public void setEstateAppointCar(
            ArrayList<OrderCarDetailBean> estateAppointCar) {
        this.estateAppointCar = estateAppointCar;
    }

    @Override
    public String toString() {
        return "OrderCarDetailData [estateAppointCar=" + estateAppointCar + "]";
    }

}
