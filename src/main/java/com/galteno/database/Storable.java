/*
 * Serializable object with a string store id that can be read and set.
 */
package com.galteno.database;

import com.galteno.network.Serializable;

public interface Storable extends Serializable {

	String getStoreId();
	void setStoreId( String v );
}
