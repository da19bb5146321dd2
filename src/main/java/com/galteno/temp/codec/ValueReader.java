/*
 * Decodes the tagged layout that ObjectWriter produces from a DataStream. Every tagged reader
 * first consumes one type byte, and only the null tag changes the path. Other tags are never
 * compared with the expected type, so each reader must be called exactly where the writer put that
 * kind of value. Length slots are read and discarded everywhere except skipValue, which uses them
 * to jump past values. On the null tag, objects, strings, lists and matrices come back as null,
 * while boxed numbers, booleans, bytes and dates come back as the Utils sentinel constants.
 */
package com.galteno.temp.codec;

import com.galteno.mimics.utils.Utils;
import com.galteno.network.Serializable;
import com.galteno.temp.io.codes.TypeCodes;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.temp.io.stream.DataStream;
import com.galteno.util.NMatrix2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ValueReader
{

    /**
     * Reads one value written by ObjectWriter.writeObject: after the tag and length come the
     * serializer id and the body, which the factory decodes. Any exception from the stream or the
     * factory is rethrown as a RuntimeException with the cause attached. The other readers here
     * let exceptions propagate unwrapped.
     */
    public static Serializable readObject( ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {
        try
        {
            Serializable obj;
            byte typeCode = stream.readTag();
            if (typeCode == TypeCodes.NULL_TAG)
            {
                obj = null;
            }
            else
            {
                short serializerCode;
                stream.readInt(); // skip length
                serializerCode = stream.readShort();
                // The length was discarded, so the stream stays aligned only if createObject
                // consumes exactly the body bytes.
                obj = oFactory.createObject( stream ,  serializerCode);
            }
            return obj;
        } catch (Exception e)
        {
            throw new RuntimeException( "Can't read Object ", e );
        }
    }

    /**
     * A null tag yields a null list, while a present list with count 0 yields an empty ArrayList,
     * so callers can tell the two apart.
     */
    public static List<Integer> readIntegerList(ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {

        byte typeCode = stream.readTag();
        List<Integer> value = null;
        if (typeCode== TypeCodes.NULL_TAG)
        {
            value = null;
        }
        else
        {
            stream.readInt(); // skip length
            int numOfElements;
            numOfElements = stream.readInt();
            value = new ArrayList<Integer>();
            for (int i = 0; i < numOfElements; i++)
            {
                // Each element's tag is compared only with the null tag; any other tag is assumed
                // to be followed by a four-byte int.
                typeCode = stream.readTag();
                if(typeCode==TypeCodes.NULL_TAG){
                    // A null element is stored as the Utils.NULL_INTEGER sentinel rather than
                    // null, so the list always ends up with numOfElements entries.
                    value.add(Utils.NULL_INTEGER);
                }
                else{
                    value.add(stream.readInt());
                }
            }
        }
        return value;
    }

    /**
     * Same shape as readIntegerList: non-null elements are two-byte shorts, and null ones become
     * Utils.NULL_SHORT.
     */
    public static List<Short> readShortList(ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {

        byte typeCode = stream.readTag();
        List<Short> value = null;
        if (typeCode== TypeCodes.NULL_TAG)
        {
            value = null;
        }
        else
        {
            stream.readInt(); // skip length
            int numOfElements;
            numOfElements = stream.readInt();
            value = new ArrayList<Short>();
            for (int i = 0; i < numOfElements; i++)
            {
                typeCode = stream.readTag();
                if(typeCode==TypeCodes.NULL_TAG){
                    value.add(Utils.NULL_SHORT);
                }
                else{
                     value.add(stream.readShort());
                }
            }
        }
        return value;
    }

    /**
     * Same shape as readIntegerList: non-null elements are eight-byte longs, and null ones become
     * Utils.NULL_LONG.
     */
    public static List<Long> readLongList(ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {

        byte typeCode = stream.readTag();
        List<Long> value = null;
        if (typeCode== TypeCodes.NULL_TAG)
        {
            value = null;
        }
        else
        {
            stream.readInt(); // skip length
            int numOfElements;
            numOfElements = stream.readInt();
            value = new ArrayList<Long>();
            for (int i = 0; i < numOfElements; i++)
            {
                typeCode = stream.readTag();
                if(typeCode==TypeCodes.NULL_TAG){
                    value.add(Utils.NULL_LONG);
                }
                else{
                    value.add(stream.readLong());
                }
            }
        }
        return value;
    }

    /**
     * Same shape as readIntegerList: non-null elements are four-byte floats, and null ones become
     * Utils.NULL_FLOAT.
     */
    public static List<Float> readFloatList(ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {

        byte typeCode = stream.readTag();
        List<Float> value = null;
        if (typeCode== TypeCodes.NULL_TAG)
        {
            value = null;
        }
        else
        {
            stream.readInt(); // skip length
            int numOfElements;
            numOfElements = stream.readInt();
            value = new ArrayList<Float>();
            for (int i = 0; i < numOfElements; i++)
            {
                typeCode = stream.readTag();
                if(typeCode==TypeCodes.NULL_TAG){
                    value.add(Utils.NULL_FLOAT);
                }
                else{
                    value.add(stream.readFloat());
                }
            }
        }
        return value;
    }

    /**
     * Same shape as readIntegerList: non-null elements are eight-byte doubles, and null ones
     * become Utils.NULL_DOUBLE.
     */
    public static List<Double> readDoubleList(ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {

        byte typeCode = stream.readTag();
        List<Double> value = null;
        if (typeCode== TypeCodes.NULL_TAG)
        {
            value = null;
        }
        else
        {
            stream.readInt(); // skip length
            int numOfElements;
            numOfElements = stream.readInt();
            value = new ArrayList<Double>();
            for (int i = 0; i < numOfElements; i++)
            {
                typeCode = stream.readTag();
                if(typeCode==TypeCodes.NULL_TAG){
                    value.add(Utils.NULL_DOUBLE);
                }
                else{
                    value.add(stream.readDouble());
                }
            }
        }
        return value;
    }

    public static List<String> readStringList(ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {

        byte typeCode = stream.readTag();
        List<String> value = null;
        if (typeCode== TypeCodes.NULL_TAG)
        {
            value = null;
        }
        else
        {
            stream.readInt(); // Skip Length
            int numOfElements;
            numOfElements = stream.readInt();
            value = new ArrayList<String>();
            for (int i = 0; i < numOfElements; i++)
            {
                // Unlike the numeric list readers, the element tag is consumed inside readString,
                // and a null element is added as a real null.
                value.add(readString(stream));
            }
        }
        return value;
    }

    public static List<Boolean> readBooleanList(ObjectFactory oFactory,
            DataStream stream) throws RuntimeException
    {

        byte typeCode = stream.readTag();
        List<Boolean> value = null;
        if (typeCode== TypeCodes.NULL_TAG)
        {
            value = null;
        }
        else
        {
            stream.readInt(); // skip length
            int numOfElements;
            numOfElements = stream.readInt();
            value = new ArrayList<Boolean>();
            for (int i = 0; i < numOfElements; i++)
            {
                typeCode = stream.readTag();
              
                if(typeCode==TypeCodes.NULL_TAG){
                    value.add(Utils.NULL_BOOLEAN);
                }
                else{
                    // The element tag was read just above, so this second readTag fetches the
                    // value byte, where only 1 means true.
                    if (stream.readTag() == 1)
                    {
                        value.add( Boolean.TRUE );
                    }
                    else
                    {
                        value.add( Boolean.FALSE );
                    }
                }
            }
        }
        return value;
    }


    /**
     * Rebuilds a matrix written by ObjectWriter.writeMatrix. Cells are decoded through readObject,
     * so null cell tags give null cells, and a factory failure surfaces as readObject's
     * RuntimeException.
     */
    public static NMatrix2 readMatrix(ObjectFactory oFactory,
            DataStream stream)
    {
        NMatrix2 nm = null;
        byte typeCode = stream.readTag();
        if ( typeCode == TypeCodes.NULL_TAG)
        {
            return nm;
        }
        else
        {
            stream.readInt(); // skip total length
            short rowCount = stream.readShort();
            short columnCount = stream.readShort();
            nm = new NMatrix2( rowCount, columnCount );
            // Two shorts multiplied as ints cannot overflow. A column count of 0 makes total 0, so
            // the loop never runs and the division by columnCount never happens.
            int total = rowCount * columnCount;
            for (int i = 0; i < total; i++)
            {
                // Cells are read in row-major order. With 3 columns, i = 4 gives row 4 / 3 = 1 and
                // column 4 % 3 = 1.
                nm.setItem( readObject( oFactory, stream ), (short) (i / columnCount), (short) (i % columnCount) );
            }
            return nm;
        }

    }

    /**
     * Returns a real null on the null tag rather than a sentinel. Otherwise DataStream.readString
     * decodes the text that writeString produced.
     */
    public static String readString(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return null;
        }
        return stream.readString();
    }

    /**
     * Wraps the epoch milliseconds written by writeDateProperty in a new Date. The null tag yields
     * Utils.NULL_DATE.
     */
    public static Date readDate(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_DATE;
        }
        return new Date(stream.readLong());
    }

    public static Double readDouble(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_DOUBLE;
        }
        return stream.readDouble();
    }

    public static Integer readInteger(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_INTEGER;
        }
        return stream.readInt();
    }

    public static Long readLong(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_LONG;
        }
        return stream.readLong();
    }

    public static Byte readByte(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_BYTE;
        }
        // readTag reads the value byte that follows the byte tag.
        return stream.readTag();
    }

    public static Short readShort(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_SHORT;
        }
        return stream.readShort();
    }

    public static Float readFloat(DataStream stream)
    {
        byte typeCode = stream.readTag();
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_FLOAT;
        }
        return stream.readFloat();
    }

    /**
     * Mirrors writeBoolean: a value byte of 1 gives TRUE, and every other value byte gives FALSE.
     */
    public static Boolean readBoolean(DataStream stream)
    {
        byte typeCode = stream.readTag();
        Boolean value = Utils.NULL_BOOLEAN;
        if (typeCode == TypeCodes.NULL_TAG)
        {
            return Utils.NULL_BOOLEAN;
        }
        else
        {
            if (stream.readTag() == 1)
            {
                value = Boolean.TRUE;
            }
            else
            {
                value = Boolean.FALSE;
            }
        }
        return value;
    }

    /**
     * Reads a bare int with no tag byte, for fields the writer emits untagged, such as a list's
     * element count. Used on a tagged value, it would read the tag as part of the number.
     */
    public static int readPrimitiveInt(DataStream stream)
    {
        return stream.readInt();
    }

    /**
     * Reads a bare eight-byte long with no tag byte in front.
     */
    public static long readPrimitiveLong(DataStream stream)
    {
        return stream.readLong();
    }

    /**
     * Reads a bare two-byte short with no tag byte, as readObject does inline for the serializer
     * id.
     */
    public static short readPrimitiveShort(DataStream stream)
    {
        return stream.readShort();
    }
    
    /**
     * Advances past one tagged value without decoding it, using fixed sizes for scalars and the
     * int length prefix of strings, objects, lists and matrices. Tag 0 consumes only the tag byte.
     */
    public static void skipValue(DataStream stream)
    {
        byte typeCode = stream.readTag();
        // A tag that matches none of the branches consumes only the tag byte.
        if (typeCode != TypeCodes.NULL_TAG)
        {
            if(typeCode==TypeCodes.TAG_INT){
                stream.skipBytes(4);
            }
            else if(typeCode==TypeCodes.TAG_SHORT){
                stream.skipBytes(2);
            }
            else if(typeCode==TypeCodes.TAG_LONG){
                stream.skipBytes(8);
            }
            else if(typeCode==TypeCodes.TAG_FLOAT){
                stream.skipBytes(4);
            }
            else if(typeCode==TypeCodes.TAG_DOUBLE){
                stream.skipBytes(8);
            }
            else if(typeCode==TypeCodes.TAG_BOOLEAN || typeCode==TypeCodes.TAG_BYTE){
                stream.skipBytes(1);
            }
            else if(typeCode==TypeCodes.TAG_STRING){
                // The string's length counts only the bytes after it, so the full value is
                // skipped, unlike the length of objects, lists and matrices.
                int length = stream.readInt();
                stream.skipBytes(length);
            }
            else if(typeCode==TypeCodes.TAG_OBJECT || typeCode==TypeCodes.TAG_LIST || typeCode==TypeCodes.TAG_MATRIX){
                // The length counts its own 4 bytes, which readInt has already passed.
                int length = stream.readInt();
                stream.skipBytes(length - 4);
            }
          
        }
    }
}
