/*
 * Encodes values into a DataStream as tagged binary: each value is a type tag byte followed by its
 * payload, and each property variant first writes the property code as a short. The scalar
 * property methods check for null, write the code, then delegate to the plain tagged writer.
 * Lists, matrices and objects reserve a 4-byte size slot, write their content, then go back with
 * writeIntAt and patch the slot with the byte count measured from the slot's start. Every method
 * writes nothing and returns false when its value counts as null, so absent fields are simply left
 * out. Object bodies come from the passed ObjectFactory.
 */
package com.galteno.temp.io.reader;

import com.galteno.mimics.utils.Utils;
import com.galteno.network.Serializable;
import com.galteno.temp.io.codes.TypeCodes;
import com.galteno.temp.io.stream.DataStream;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.util.NMatrix2;

import java.util.Date;
import java.util.List;

public class ProtocolWriter {
	public static String clientName = "api-client-java";

	/**
	 * Writes the property code ahead of a full object block. A null object writes nothing and
	 * returns false, so the field is left out of the stream rather than marked.
	 */
	public static boolean writeNullableObject(ObjectFactory factory,
			Object objectInfo, short propertyCode, DataStream stream) {
		if (objectInfo == null)
			return false;

		// The code goes first, so the TAG_OBJECT byte written next directly follows the property
		// code.
		stream.writeShort(propertyCode);
		writeSerializable(factory, objectInfo, stream);

		return true;
	}

	/**
	 * Writes TAG_OBJECT, a reserved size slot, the serializer ID and then whatever the factory
	 * emits for the object. The patched size counts from the start of the slot, so it covers the 4
	 * slot bytes, the ID and the body but not the tag byte. A null value writes nothing and
	 * returns false.
	 */
	public static boolean writeSerializable(ObjectFactory factory,
			final Object data, final DataStream packetBuilder) {
		if (data == null) {
			return false;
		}

		packetBuilder.writeByte(TypeCodes.TAG_OBJECT);
		// The position is taken before skipping, so the later writeIntAt lands on the reserved
		// bytes and the subtraction measures from the slot's first byte.
		int lengthIndex = packetBuilder.getPosition();
		packetBuilder.skipBytes(4); // size
		// data must implement Serializable; the cast throws for any other type.
		Serializable serializable = (Serializable) data;
		short classID = serializable.getSerializerID();
		packetBuilder.writeShort(classID); // class number

		// Any nested blocks written in here patch their own slots, and this block's size is read
		// only after the factory returns, so it includes them.
		factory.writeObject(serializable, packetBuilder);

		// fill in the reserved size with the number of bytes written since
		packetBuilder.writeIntAt(lengthIndex, packetBuilder.getPosition()
				- lengthIndex);

		return true;
	}

	/**
	 * Writes the property code, TAG_LIST, a patched size, a 4-byte count and one tagged entry per
	 * element. Elements that Utils treats as null become a single NULL_TAG byte, so the count
	 * still equals the list size. For [5, 7] each entry is a tag plus a 4-byte int, giving a size
	 * of 4 + 4 + 5 + 5 = 18. An empty list gives a block of size 8; a null list writes nothing.
	 */
	public static final boolean writeIntegerList(ObjectFactory factory,
			List<Integer> data, int propertyCode, final DataStream packetBuilder) {
		boolean rValue = false;

		if (data != null) {
			// The property code is narrowed to 16 bits, so larger values wrap; for example 70000
			// becomes 4464.
			short blockID = (short) propertyCode;
			packetBuilder.writeShort(blockID);
			packetBuilder.writeByte(TypeCodes.TAG_LIST);
			// Same reserve-then-patch size scheme as writeSerializable. The size covers the 4
			// reserved bytes, the 4-byte count and every element, including its tag byte.
			int lengthIndex = packetBuilder.getPosition();

			packetBuilder.skipBytes(4); // Block Size

			int count = data.size();
			// The count is fixed from size() before the loop, so the list must not change while it
			// is being written or the count and the entries would disagree.
			packetBuilder.writeInt(count);

			for (int i = 0; i < count; i++) {
				Integer value = data.get(i);
				if (Utils.isNullInteger(value)) {
					packetBuilder.writeByte(TypeCodes.NULL_TAG);
				} else {
					writeInteger(value, packetBuilder);
				}
			}
			int currentIndex = packetBuilder.getPosition();

			packetBuilder.writeIntAt(lengthIndex, currentIndex
					- lengthIndex);

			rValue = true;
		}

		return rValue;
	}

	/**
	 * Same layout as writeIntegerList, with TAG_SHORT entries and Utils.isNullShort deciding which
	 * elements become NULL_TAG.
	 */
	public static final boolean writeShortList(ObjectFactory factory,
			List<Short> data, int propertyCode, final DataStream packetBuilder) {
		boolean rValue = false;

		if (data != null) {
			short blockID = (short) propertyCode;
			packetBuilder.writeShort(blockID);
			packetBuilder.writeByte(TypeCodes.TAG_LIST);
			int lengthIndex = packetBuilder.getPosition();

			packetBuilder.skipBytes(4); // Block Size

			int count = data.size();
			packetBuilder.writeInt(count);

			for (int i = 0; i < count; i++) {
				Short value = data.get(i);
				if (Utils.isNullShort(value)) {
					packetBuilder.writeByte(TypeCodes.NULL_TAG);
				} else {
					writeShort(value, packetBuilder);
				}
			}

			int currentIndex = packetBuilder.getPosition();
			packetBuilder.writeIntAt(lengthIndex, currentIndex
					- lengthIndex);
			rValue = true;
		}

		return rValue;
	}

	/**
	 * Same layout as writeIntegerList, with TAG_LONG entries and Utils.isNullLong deciding which
	 * elements become NULL_TAG.
	 */
	public static final boolean writeLongList(ObjectFactory factory,
			List<Long> data, int propertyCode, final DataStream packetBuilder) {
		boolean rValue = false;

		if (data != null) {
			short blockID = (short) propertyCode;
			packetBuilder.writeShort(blockID);
			packetBuilder.writeByte(TypeCodes.TAG_LIST);
			int lengthIndex = packetBuilder.getPosition();

			packetBuilder.skipBytes(4); // Block Size

			int count = data.size();
			packetBuilder.writeInt(count);

			for (int i = 0; i < count; i++) {
				Long value = data.get(i);
				if (Utils.isNullLong(value)) {
					packetBuilder.writeByte(TypeCodes.NULL_TAG);
				} else {
					writeLong(value, packetBuilder);
				}
			}

			int currentIndex = packetBuilder.getPosition();
			packetBuilder.writeIntAt(lengthIndex, currentIndex
					- lengthIndex);
			rValue = true;
		}

		return rValue;
	}

	/**
	 * Same layout as writeIntegerList, with TAG_FLOAT entries and Utils.isNullFloat deciding which
	 * elements become NULL_TAG.
	 */
	public static final boolean writeFloatList(ObjectFactory factory,
			List<Float> data, int propertyCode, final DataStream packetBuilder) {
		boolean rValue = false;

		if (data != null) {
			short blockID = (short) propertyCode;
			packetBuilder.writeShort(blockID);
			packetBuilder.writeByte(TypeCodes.TAG_LIST);
			int lengthIndex = packetBuilder.getPosition();

			packetBuilder.skipBytes(4); // Block Size

			int count = data.size();
			packetBuilder.writeInt(count);

			for (int i = 0; i < count; i++) {
				Float value = data.get(i);
				if (Utils.isNullFloat(value)) {
					packetBuilder.writeByte(TypeCodes.NULL_TAG);
				} else {
					writeFloat(value, packetBuilder);
				}
			}

			int currentIndex = packetBuilder.getPosition();
			packetBuilder.writeIntAt(lengthIndex, currentIndex
					- lengthIndex);

			rValue = true;
		}

		return rValue;
	}

	/**
	 * Same layout as writeIntegerList, with TAG_DOUBLE entries and Utils.isNullDouble deciding
	 * which elements become NULL_TAG.
	 */
	public static final boolean writeDoubleList(ObjectFactory factory,
			List<Double> data, int propertyCode, final DataStream packetBuilder) {
		boolean rValue = false;

		if (data != null) {
			short blockID = (short) propertyCode;
			packetBuilder.writeShort(blockID);
			packetBuilder.writeByte(TypeCodes.TAG_LIST);
			int lengthIndex = packetBuilder.getPosition();

			packetBuilder.skipBytes(4); // Block Size

			int count = data.size();
			packetBuilder.writeInt(count);

			for (int i = 0; i < count; i++) {
				Double value = data.get(i);
				if (Utils.isNullDouble(value)) {
					packetBuilder.writeByte(TypeCodes.NULL_TAG);
				} else {
					writeDouble(value, packetBuilder);
				}
			}

			int currentIndex = packetBuilder.getPosition();
			packetBuilder.writeIntAt(lengthIndex, currentIndex
					- lengthIndex);
			rValue = true;
		}

		return rValue;
	}

	/**
	 * Same layout as writeIntegerList; each non-null entry is TAG_BOOLEAN plus one byte, so [true,
	 * false] gives a size of 4 + 4 + 2 + 2 = 12.
	 */
	public static final boolean writeBooleanList(ObjectFactory factory,
			List<Boolean> data, int propertyCode, final DataStream packetBuilder) {
		boolean rValue = false;

		if (data != null) {
			short blockID = (short) propertyCode;
			packetBuilder.writeShort(blockID);
			packetBuilder.writeByte(TypeCodes.TAG_LIST);
			int lengthIndex = packetBuilder.getPosition();

			packetBuilder.skipBytes(4); // Block Size

			int count = data.size();
			packetBuilder.writeInt(count);

			for (int i = 0; i < count; i++) {
				Boolean value = data.get(i);
				if (Utils.isNullBoolean(value)) {
					packetBuilder.writeByte(TypeCodes.NULL_TAG);
				} else {
					writeBoolean(value, packetBuilder);
				}
			}

			int currentIndex = packetBuilder.getPosition();

			packetBuilder.writeIntAt(lengthIndex, currentIndex
					- lengthIndex);
			rValue = true;
		}

		return rValue;
	}

	/**
	 * Same layout as writeIntegerList, but here an element counts as null only when it is the null
	 * reference, and other entries go through writeString.
	 */
	public static final boolean writeStringList(ObjectFactory factory,
			List<String> data, int propertyCode, final DataStream packetBuilder) {
		boolean rValue = false;

		if (data != null) {
			short blockID = (short) propertyCode;
			packetBuilder.writeShort(blockID);
			packetBuilder.writeByte(TypeCodes.TAG_LIST);
			int lengthIndex = packetBuilder.getPosition();

			packetBuilder.skipBytes(4); // Block Size

			int count = data.size();
			packetBuilder.writeInt(count);

			for (int i = 0; i < count; i++) {
				String value = data.get(i);
				if (value == null) {
					packetBuilder.writeByte(TypeCodes.NULL_TAG);
				} else {
					writeString(value, packetBuilder);
				}
			}

			int currentIndex = packetBuilder.getPosition();

			packetBuilder.writeIntAt(lengthIndex, currentIndex
					- lengthIndex);
			rValue = true;
		}

		return rValue;
	}

	/**
	 * A value that Utils treats as null is dropped entirely, with no property code, so a code is
	 * never left without a value after it.
	 */
	public static final boolean writeStringProperty(final String data,
			int propertyCode, final DataStream packetBuilder) {
		if (Utils.isNull(data)) {
			return false;
		}

		short blockID = (short) propertyCode;
		packetBuilder.writeShort(blockID);

		writeString(data, packetBuilder);

		return true;
	}

	/**
	 * Only TAG_STRING is added here; the string's own encoding is whatever DataStream.writeString
	 * produces.
	 */
	public static final boolean writeString(final String data,
			final DataStream packetBuilder) {
		if (Utils.isNull(data)) {
			return false;
		}

		packetBuilder.writeByte(TypeCodes.TAG_STRING);
		packetBuilder.writeString(data);
		return true;
	}

	/**
	 * Every property writer checks for null before writing the code, so the short code and the
	 * tagged value always appear together or not at all.
	 */
	public static final boolean writeDoubleProperty(final Double data,
			int propertyCode, final DataStream packetBuilder) {
		if (Utils.isNullDouble(data)) {
			return false;
		}

		short blockID = (short) propertyCode;
		packetBuilder.writeShort(blockID);
		writeDouble(data, packetBuilder);
		return true;
	}

	public static final boolean writeDouble(final Double data,
			final DataStream packetBuilder) {
		if (Utils.isNullDouble(data)) {
			return false;
		}

		packetBuilder.writeByte(TypeCodes.TAG_DOUBLE);
		packetBuilder.writeDouble(data);
		return true;
	}

	public static final boolean writeIntegerProperty(final Integer data,
			int propertyCode, DataStream s) {
		if (Utils.isNullInteger(data)) {
			return false;
		}

		short blockID = (short) propertyCode;
		s.writeShort(blockID);
		writeInteger(data, s);

		return true;
	}

	public static final boolean writeInteger(final Integer data, DataStream s) {
		if (Utils.isNullInteger(data)) {
			return false;
		}

		s.writeByte(TypeCodes.TAG_INT);
		s.writeInt(data);
		return true;
	}

	/**
	 * Dates get no tag of their own: the millisecond value from getTime is written as a long
	 * property, so the stream holds TAG_LONG and only the property code marks it as a date.
	 */
	public static final boolean writeDateProperty(final Date data, int propertyCode,
			DataStream s) {
		if (Utils.isNullDate(data)) {
			return false;
		}

		long ld = data.getTime();
		// The result of writeLongProperty is not used; true is returned once the Date has passed
		// the null check.
		writeLongProperty(ld, propertyCode, s);

		return true;
	}

	public static final boolean writeLongProperty(final Long data, int propertyCode,
			DataStream s) {
		if (Utils.isNullLong(data)) {
			return false;
		}
		short blockID = (short) propertyCode;
		s.writeShort(blockID);
		writeLong(data, s);
		return true;
	}

	public static final boolean writeLong(final Long data, DataStream s) {
		if (Utils.isNullLong(data)) {
			return false;
		}

		s.writeByte(TypeCodes.TAG_LONG);
		s.writeLong(data);
		return true;
	}

	/**
	 * Writes TAG_BYTE followed by the raw byte, with no property code in front.
	 */
	public static final boolean writeByteValue(final Byte data, DataStream s) {
		if (Utils.isNullByte(data)) {
			return false;
		}
		s.writeByte(TypeCodes.TAG_BYTE);
		s.writeByte(data);
		return true;
	}

	public static final boolean writeShortProperty(final Short data,
			int propertyCode, DataStream s) {
		if (Utils.isNullShort(data)) {
			return false;
		}

		short blockID = (short) propertyCode;
		s.writeShort(blockID);
		writeShort(data, s);

		return true;
	}

	public static final boolean writeShort(final Short data, DataStream s) {
		if (Utils.isNullShort(data)) {
			return false;
		}

		s.writeByte(TypeCodes.TAG_SHORT);
		s.writeShort(data);
		return true;
	}

	public static final boolean writeFloatProperty(final Float data,
			int propertyCode, DataStream s) {
		if (Utils.isNullFloat(data)) {
			return false;
		}

		short blockID = (short) propertyCode;
		s.writeShort(blockID);
		writeFloat(data, s);
		return true;
	}

	public static final boolean writeFloat(final Float data, DataStream s) {
		if (Utils.isNullFloat(data)) {
			return false;
		}

		s.writeByte(TypeCodes.TAG_FLOAT);
		s.writeFloat(data);
		return true;
	}

	public static final boolean writeBooleanProperty(final Boolean data,
			int propertyCode, DataStream s) {
		if (Utils.isNullBoolean(data)) {
			return false;
		}

		short blockID = (short) propertyCode;
		s.writeShort(blockID);
		writeBoolean(data, s);

		return true;
	}

	/**
	 * Booleans take two bytes in all: TAG_BOOLEAN, then 1 for true or 0 for false.
	 */
	public static final boolean writeBoolean(final Boolean data, DataStream s) {
		if (Utils.isNullBoolean(data)) {
			return false;
		}

		s.writeByte(TypeCodes.TAG_BOOLEAN);
		if (data) {
			s.writeByte((byte) 1);
		} else {
			s.writeByte((byte) 0);
		}
		return true;
	}

	/**
	 * Writes the property code, TAG_MATRIX, a patched size, the row and column counts as shorts,
	 * then one cell per position. Empty cells become a single NULL_TAG byte and others a full
	 * object block from writeSerializable. For example, a 2 by 3 matrix with no items writes its
	 * two counts followed by six NULL_TAG bytes.
	 */
	public static final boolean writeMatrix(ObjectFactory factory,
			final NMatrix2 data, int propertyCode, DataStream s) {
		if (Utils.isNull(data)) {
			return false;
		}

		short blockID = (short) propertyCode;
		s.writeShort(blockID);
		s.writeByte(TypeCodes.TAG_MATRIX);
		int lengthIndex = s.getPosition();

		s.skipBytes(4); // Block Size

		short numRows = data.getRowCount();
		short numColumns = data.getColumnCount();
		s.writeShort(numRows);
		s.writeShort(numColumns);

		// Cells go row by row: for 2 rows and 3 columns the order is (0,0), (0,1), (0,2), (1,0),
		// (1,1), (1,2).
		for (short row = 0; row < numRows; row++) {
			for (short col = 0; col < numColumns; col++) {
				Serializable item = data.getItem(row, col);
				if (Utils.isNull(item)) {
					s.writeByte(TypeCodes.NULL_TAG);
				} else {
					// Each cell's object block reserves and patches its own size slot inside this
					// matrix block.
					writeSerializable(factory, item, s);
				}
			}
		}

		int currentIndex = s.getPosition();

		// This patch runs after all nested object blocks have been written, so the matrix size
		// covers them as well as the counts and NULL_TAG bytes.
		s.writeIntAt(lengthIndex, currentIndex - lengthIndex);
		return true;
	}
}
