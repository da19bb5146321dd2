/*
 * Stores a fixed grid of Serializable items in one list in row-major order, filled with nulls on
 * construction so setItem and getItem can address any cell straight away.
 */
package com.galteno.util;

import com.galteno.network.Serializable;

import java.util.ArrayList;
import java.util.List;

public class NMatrix2 {

	private short rowCount;
	private short columnCount;

	private List<Serializable> serializableList;

	public NMatrix2(short rowCount, short columnCount) {

		this.rowCount = rowCount;
		this.columnCount = columnCount;

		serializableList = new ArrayList<Serializable>();

		int size = rowCount * columnCount;

		for (int i = 0; i < size; i++) {
			serializableList.add(null);
		}

	}

	public void addItem(Serializable object) {
		serializableList.add(object);
	}

	public void setItem(Serializable object, short rowIndex, short columnIndex) {

		// With 3 columns, row 1 column 2 maps to 3*1+2 = 5; a column past the last lands in the
		// next row's cell instead of failing.
		int index = columnCount * rowIndex + columnIndex;

		serializableList.set(index, object);

	}

	public Serializable getItem(short rowIndex, short columnIndex) {

		int index = columnCount * rowIndex + columnIndex;

		Serializable object = serializableList.get(index);

		return object;

	}

	public short getRowCount() {
		return rowCount;
	}

	public short getColumnCount() {
		return columnCount;
	}

	@Override
	public NMatrix2 clone() {
		// Copies only the dimensions; every cell of the new matrix is null.
		return new NMatrix2(rowCount, columnCount);
	}

}
