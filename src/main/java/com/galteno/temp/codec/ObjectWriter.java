/*
 * Encodes values into a DataStream in the tagged binary layout that ValueReader decodes. Each
 * scalar writer emits a type tag and then the raw value. Each property variant first emits a short
 * property code and then calls the matching scalar writer. Objects, lists and matrices reserve
 * four bytes right after their tag and write their body. They then back-fill that slot with the
 * byte count from the slot's start to the body's end, which lets a reader skip them whole. Inputs
 * rejected by the Utils null checks write nothing and return false, while null elements inside
 * lists and matrices are written as a lone null tag so element positions stay aligned.
 */
package com.galteno.temp.codec;

import com.galteno.mimics.utils.Utils;
import com.galteno.network.Serializable;
import com.galteno.temp.io.codes.TypeCodes;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.temp.io.stream.DataStream;
import com.galteno.util.NMatrix2;

import java.util.Date;
import java.util.List;

public class ObjectWriter
{

    public static String clientName = "api-client-java";

    /**
     * Writes the property code and then the tagged object. A null value writes nothing, not even
     * the code, so the reader sees the property as absent rather than as a null tag. Any non-null
     * value returns true.
     */
    public static boolean writeObjectProperty( ObjectFactory oFactory, Object value,
            short propertyCode, DataStream stream )
    {
        boolean rval = false;
        if (value == null)
        {
            rval = false;
        }
        else
        {
            stream.writeShort( propertyCode );
            writeObject( oFactory, value, stream );
            rval = true;
        }

        return rval;
    }


    public static boolean writeObject( ObjectFactory oFactory, Object object,
            DataStream stream )
    {
        boolean rval = true;
        if (object == null)
        {
            rval = false;
        }
        else
        {
            // The tag comes before the reserved slot, so the length written below never counts it.
            stream.writeByte( TypeCodes.TAG_OBJECT );
            // posStart marks the first byte of the four-byte length slot, and the back-fill below
            // goes to that position.
            int posStart = stream.getPosition();
            // reserve room for the length, filled in once the body is written
            stream.skipBytes( 4 );
            // The cast requires object to implement Serializable. The serializer id written next
            // is what ValueReader.readObject hands to ObjectFactory.createObject to choose the
            // decoder.
            Serializable serial = (Serializable)object;
            short serializerId = serial.getSerializerID();
            stream.writeShort( serializerId );
            // The factory writes the body. The length below is computed from getPosition
            // afterwards, so it depends on the factory leaving the position at the end of what it
            // wrote.
            oFactory.writeObject(serial, stream);
            int posEnd = stream.getPosition();
            // The length covers the slot, the serializer id and the body. A 10-byte body gives 4 +
            // 2 + 10 = 16, and skipValue reads the slot and then skips 16 - 4 = 12 bytes.
            stream.writeIntAt( posStart, posEnd - posStart );
        }
        return rval;
    }
    
    /**
     * List layout: property code, tag 2, int length, int count, then one tagged value per
     * element. A null list writes nothing and returns false. The other list writers follow the
     * same shape.
     */
    public static final boolean writeIntegerList( ObjectFactory oFactory, List<Integer> values,
            int propertyCode, DataStream stream )
    {
        boolean written = false;
        if (values != null)
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_LIST );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );
            // The count includes null elements, so the reader loops exactly this many times and
            // gets one entry per element.
            int count = values.size();
            stream.writeInt( count );
            for (int i = 0; i < count; i++)
            {
                Integer val = values.get( i );
                // An element that Utils.isNullInteger accepts becomes a single null tag with no
                // payload, and readIntegerList turns that tag into Utils.NULL_INTEGER.
                if (Utils.isNullInteger( val ))
                {
                    stream.writeByte( TypeCodes.NULL_TAG );
                }
                else
                {
                    writeInteger( val, stream );
                }
            }
            int posEnd = stream.getPosition();
            // Length example: [5, null] gives 4 for the slot, 4 for the count, 5 for the tagged
            // int and 1 for the null tag, for a total of 14.
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

    /**
     * Same layout as writeIntegerList. Each non-null element takes three bytes: the tag and a
     * two-byte short.
     */
    public static final boolean writeShortList( ObjectFactory oFactory, List<Short> values,
            int propertyCode, DataStream stream )
    {
        boolean written = false;
        if (values != null)
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_LIST );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );
            int count = values.size();
            stream.writeInt( count );
            for (int i = 0; i < count; i++)
            {
                Short val = values.get( i );
                if (Utils.isNullShort( val ))
                {
                    stream.writeByte( TypeCodes.NULL_TAG );
                }
                else
                {
                    writeShort( val, stream );
                }
            }
            int posEnd = stream.getPosition();
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

    /**
     * Same layout as writeIntegerList. Each non-null element takes nine bytes: the tag and an
     * eight-byte long.
     */
    public static final boolean writeLongList( ObjectFactory oFactory, List<Long> values,
            int propertyCode, DataStream stream )
    {
        boolean written = false;
        if (values != null)
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_LIST );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );

            int count = values.size();
            stream.writeInt( count );
            for (int i = 0; i < count; i++)
            {
                Long val = values.get( i );
                if (Utils.isNullLong( val ))
                {
                    stream.writeByte( TypeCodes.NULL_TAG );
                }
                else
                {
                    writeLong( val, stream );
                }
            }
            int posEnd = stream.getPosition();
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

    /**
     * Same layout as writeIntegerList. Each non-null element takes five bytes: the tag and a
     * four-byte float.
     */
    public static final boolean writeFloatList( ObjectFactory oFactory, List<Float> values,
            int propertyCode, DataStream stream )
    {
        boolean written = false;
        if (values != null)
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_LIST );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );

            int count = values.size();
            stream.writeInt( count );
            for (int i = 0; i < count; i++)
            {
                Float val = values.get( i );
                if (Utils.isNullFloat( val ))
                {
                    stream.writeByte( TypeCodes.NULL_TAG );
                }
                else
                {
                    writeFloat( val, stream );
                }
            }
            int posEnd = stream.getPosition();
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

    /**
     * Same layout as writeIntegerList. Each non-null element takes nine bytes: the tag and an
     * eight-byte double.
     */
    public static final boolean writeDoubleList( ObjectFactory oFactory, List<Double> values,
            int propertyCode, DataStream stream )
    {
        boolean written = false;
        if (values != null)
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_LIST );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );

            int count = values.size();
            stream.writeInt( count );
            for (int i = 0; i < count; i++)
            {
                Double val = values.get( i );
                if (Utils.isNullDouble( val ))
                {
                    stream.writeByte( TypeCodes.NULL_TAG );
                }
                else
                {
                    writeDouble( val, stream );
                }
            }
            int posEnd = stream.getPosition();
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

    /**
     * Same layout as writeIntegerList. Each non-null element takes two bytes: the tag and a value
     * byte of 1 or 0.
     */
    public static final boolean writeBooleanList( ObjectFactory oFactory, List<Boolean> values,
            int propertyCode, DataStream stream )
    {
        boolean written = false;
        if (values != null)
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_LIST );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );
            int count = values.size();
            stream.writeInt( count );
            for (int i = 0; i < count; i++)
            {
                Boolean val = values.get( i );
                if (Utils.isNullBoolean( val ))
                {
                    stream.writeByte( TypeCodes.NULL_TAG );
                }
                else
                {
                    writeBoolean( val, stream );
                }
            }
            int posEnd = stream.getPosition();
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

    /**
     * Same layout as writeIntegerList, except that element size varies because each string goes
     * through writeString and DataStream's text encoding.
     */
    public static final boolean writeStringList( ObjectFactory oFactory, List<String> values,
            int propertyCode, DataStream stream )
    {
        boolean written = false;
        if (values != null)
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_LIST );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );
            int count = values.size();
            stream.writeInt( count );
            for (int i = 0; i < count; i++)
            {
                String val = values.get( i );
                // A null string is sent as the null tag, and readString returns it as a real null
                // rather than a sentinel.
                if (val == null)
                {
                    stream.writeByte( TypeCodes.NULL_TAG );
                }
                else
                {
                    writeString( val, stream );
                }
            }
            int posEnd = stream.getPosition();
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

    /**
     * When Utils.isNull rejects the string, the method returns false before the property code is
     * written, so nothing reaches the stream.
     */
    public static final boolean writeStringProperty( String stringValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNull( stringValue ))
        {
            return success;
        }
        else
        {
            stream.writeShort( (short) propertyCode );
            writeString( stringValue, stream );
            success = true;
        }

        return success;
    }

    /**
     * Emits the string tag and hands the text to DataStream.writeString. skipValue relies on that
     * encoding starting with an int count of the bytes that follow.
     */
    public static final boolean writeString( String stringValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNull( stringValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_STRING );
            stream.writeString( stringValue );
            success = true;
        }

        return success;
    }

    /**
     * Writes the property code, then the tag, then the eight-byte double. readDouble reads only
     * the tag and the value, so whoever reads the code must consume it first.
     */
    public static final boolean writeDoubleProperty( Double doubleValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullDouble( doubleValue ))
        {
            return success;
        }
        else
        {
            stream.writeShort( (short) propertyCode );
            writeDouble( doubleValue, stream );
            success = true;
        }

        return success;
    }

    /**
     * Nine bytes in all: the tag and the double, which matches the eight bytes skipValue skips
     * after the double tag.
     */
    public static final boolean writeDouble( Double doubleValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullDouble( doubleValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_DOUBLE );
            stream.writeDouble( doubleValue );
            success = true;
        }

        return success;
    }

    /**
     * Writes the property code followed by the output of writeInteger. A value that
     * Utils.isNullInteger accepts writes nothing and returns false.
     */
    public static final boolean writeIntegerProperty( Integer intValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullInteger( intValue ))
        {
            return success;
        }
        else
        {
            stream.writeShort( (short) propertyCode );
            writeInteger( intValue, stream );
            success = true;
        }

        return success;
    }

    /**
     * Five bytes: the int tag and the four-byte value, which matches the four bytes skipValue
     * skips after the int tag.
     */
    public static final boolean writeInteger( Integer intValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullInteger( intValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_INT );
            stream.writeInt( intValue );
            success = true;
        }
        return success;
    }

    /**
     * A date is sent as its epoch milliseconds from getTime under the long tag. readDate reads it
     * back with readLong, and on the wire it looks the same as a long property.
     */
    public static final boolean writeDateProperty( Date dateValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullDate( dateValue ))
        {
            return success;
        }
        else
        {
            writeLongProperty( dateValue.getTime(), propertyCode, stream );
            success = true;
        }

        return success;
    }

    /**
     * Writes the property code followed by the output of writeLong. A value that Utils.isNullLong
     * accepts writes nothing and returns false.
     */
    public static final boolean writeLongProperty( Long longValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullLong( longValue ))
        {
            return success;
        }
        else
        {
            stream.writeShort( (short) propertyCode );
            writeLong( longValue, stream );
            success = true;
        }

        return success;
    }

    /**
     * Nine bytes: the long tag and the eight-byte value.
     */
    public static final boolean writeLong( Long longValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullLong( longValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_LONG );
            stream.writeLong( longValue );
            success = true;
        }

        return success;
    }

    /**
     * Two bytes: the byte tag and then the value, which readByte reads back with readTag.
     */
    public static final boolean writeByte( Byte byteValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullByte( byteValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_BYTE );
            stream.writeByte( byteValue );
            success = true;
        }

        return success;
    }

    /**
     * Writes the property code followed by the output of writeShort. A value that
     * Utils.isNullShort accepts writes nothing and returns false.
     */
    public static final boolean writeShortProperty( Short shortValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullShort( shortValue ))
        {
            return success;
        }
        else
        {
            stream.writeShort( (short) propertyCode );
            writeShort( shortValue, stream );
            success = true;
        }

        return success;
    }

    /**
     * Three bytes: the short tag and the two-byte value, which matches the two bytes skipValue
     * skips.
     */
    public static final boolean writeShort( Short shortValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullShort( shortValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_SHORT );
            stream.writeShort( shortValue );
            success = true;
        }

        return success;
    }

    /**
     * Writes the property code followed by the output of writeFloat. A value that
     * Utils.isNullFloat accepts writes nothing and returns false.
     */
    public static final boolean writeFloatProperty( Float floatValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullFloat( floatValue ))
        {
            return success;
        }
        else
        {
            stream.writeShort( (short) propertyCode );
            writeFloat( floatValue, stream );
            success = true;
        }

        return success;
    }

    /**
     * Five bytes: the float tag and the four-byte value.
     */
    public static final boolean writeFloat( Float floatValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullFloat( floatValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_FLOAT );
            stream.writeFloat( floatValue );
            success = true;
        }

        return success;
    }

    /**
     * Writes the property code followed by the output of writeBoolean. A value that
     * Utils.isNullBoolean accepts writes nothing and returns false.
     */
    public static final boolean writeBooleanProperty( Boolean booleanValue,
            int propertyCode, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullBoolean( booleanValue ))
        {
            return success;
        }
        else
        {
            stream.writeShort( (short) propertyCode );
            writeBoolean( booleanValue, stream );
            success = true;
        }

        return success;
    }

    public static final boolean writeBoolean( Boolean booleanValue, DataStream stream )
    {
        boolean success = false;
        if (Utils.isNullBoolean( booleanValue ))
        {
            return success;
        }
        else
        {
            stream.writeByte( TypeCodes.TAG_BOOLEAN );
            // True is sent as 1 and false as 0. The readers treat only 1 as true, so any other
            // value byte decodes as false.
            if (booleanValue.booleanValue())
            {
                stream.writeByte( (byte) 1 );
            }
            else
            {
                stream.writeByte( (byte) 0 );
            }
            success = true;
        }

        return success;
    }

    /**
     * Matrix layout: property code, tag 3, int length, short row count, short column count, then
     * rows times columns cells in row-major order. A 2 by 3 matrix sends (0,0), (0,1), (0,2),
     * (1,0), (1,1), (1,2), and readMatrix sets them back at those cells.
     */
    public static final boolean writeMatrix( ObjectFactory oFactory, NMatrix2 nm, int propertyCode,
            DataStream stream )
    {
        boolean written = false;
        if (!Utils.isNull( nm ))
        {
            stream.writeShort( (short) propertyCode );
            stream.writeByte( TypeCodes.TAG_MATRIX );
            int posStart = stream.getPosition();
            stream.skipBytes( 4 );
            // Both counts are shorts, so each dimension is at most 32767, and the loops below use
            // short indices.
            short rowCount = nm.getRowCount();
            short columnCount = nm.getColumnCount();
            stream.writeShort( rowCount );
            stream.writeShort( columnCount );
            for (short i = 0; i < rowCount; i++)
            {
                for (short j = 0; j < columnCount; j++)
                {
                    Serializable obj = nm.getItem( i, j );
                    // An empty cell becomes a single null tag. This keeps the number of cells
                    // equal to rows times columns, which readMatrix's index arithmetic depends on.
                    if ( Utils.isNull( obj ))
                    {
                        stream.writeByte( TypeCodes.NULL_TAG );
                    }
                    else
                    {
                        writeObject( oFactory, obj, stream );
                    }
                }
            }
            int posEnd = stream.getPosition();
            // For a 2 by 3 matrix of empty cells, the length is 4 for the slot, 2 + 2 for the
            // counts and 6 null tags, for a total of 14.
            stream.writeIntAt( posStart, posEnd - posStart );
            written = true;
        }
        return written;
    }

}
