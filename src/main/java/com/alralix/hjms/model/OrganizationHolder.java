/*
 * Wraps one StoreOrganization; the getter creates and stores a blank one when none is set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class OrganizationHolder implements Serializable {
	
	private static final long serialVersionUID = -8775615008215415900L;
	
	private StoreOrganization organization;

	/**
	 * Accessors are spelled Orgnization, so the bean property is orgnization, not organization.
	 */
	public StoreOrganization getOrgnization() {
		if (organization == null) {
			organization = new StoreOrganization();
		}
		return organization;
	}

	public void setOrgnization(StoreOrganization Organization) {
		this.organization = Organization;
	}
	
}
