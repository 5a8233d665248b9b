/*
 * A list of service categories that can be searched by product type, or by the concrete class of a
 * service provider after mapping that class to a product type.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ValidateElectricityMeter;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ValidateWaterMeter;

import java.util.ArrayList;

public class ProductCategoryList extends ArrayList<ServiceCategory> {

	/**
	 * Returns the first category with an equal product, or null if none has one. A null
	 * productType throws.
	 */
	public ServiceCategory getCategory(ProductType productType) {
		for (ServiceCategory category : this) {
			if (productType.equals(category.getProduct())) {
				return category;
			}
		}
		return null;
	}

	/**
	 * CellularAccount maps to CELLULAR, ValidateElectricityMeter or ElectricityAccount to
	 * ELECTRICITY, and ValidateWaterMeter or WaterAccount to WATER. Anything else, including null,
	 * throws IllegalArgumentException.
	 */
	public ServiceCategory getCategory(ServiceProvider serviceProvider) {
		if (serviceProvider instanceof CellularAccount) {
			return getCategory(ProductType.CELLULAR);
		} else if (serviceProvider instanceof ValidateElectricityMeter || serviceProvider instanceof ElectricityAccount) {
			return getCategory(ProductType.ELECTRICITY);
		} else if (serviceProvider instanceof ValidateWaterMeter || serviceProvider instanceof WaterAccount) {
			return getCategory(ProductType.WATER);
		}
		throw new IllegalArgumentException();
	}

}
