/*
 * Serializes objects to and from an Android Parcel by reflection, so a class can be parcelled
 * without writing each field by hand. writeToParcel and readFromParcel walk the same fields in the
 * same order. With withParent, superclass fields come first, from the direct parent upward, then
 * the class's own declared fields. Fields that are Parcelable recurse into the same format. Only
 * fields accepted by accessField take part, and newCREATOR wraps readFromParcel in a
 * Parcelable.Creator.
 */
package com.drasavel.and;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavel.jav.Reflect;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ParcelUtil {

	private static final String TAG = ParcelUtil.class.getSimpleName();
	
	/**
	 * Selects instance fields that are private and neither final nor transient; non-private fields
	 * are skipped entirely.
	 */
	private static boolean accessField(Field field){
		boolean flag = false;
		int mod = field.getModifiers();
		if (
			    (mod & Modifier.STATIC) == 0
			    && (mod & Modifier.FINAL) == 0
				&& (mod & Modifier.TRANSIENT) == 0
				
				&& (mod & Modifier.PRIVATE) != 0
			){
			 flag = true;
		}
		return flag;
	}
	
	public static <T> Parcelable.Creator<T> newCREATOR(final Class<T> cls, final boolean withParent){
		return new Parcelable.Creator<T>() {
	        public T createFromParcel(Parcel in) {
	            return readFromParcel(in, cls, withParent);
	        }

	        public T[] newArray(int size) {
	            return (T[]) Array.newInstance(cls, size);
	        }
	    }; 
	}
	
	public static <T> T readFromParcel(Parcel in, Class<T> cls, boolean withParent){
		T instance = null;
		try {
			// A leading int of 0 means the writer had a null object.
			if (in.readInt() <= 0){
				return null;
			}
			
			// Needs a no-argument constructor; if creation fails, the exception is logged and null
			// is returned.
			instance = cls.newInstance();
			Class<?> parent = instance.getClass().getSuperclass();
			
			// Superclass fields carry no presence int, unlike the class's own fields below,
			// matching the writer's layout.
			while (withParent && parent != null && parent != Object.class){
				Field[] fs = parent.getDeclaredFields();
				for (Field f : fs){
					try {
						if (accessField(f)){
							f.setAccessible(true);
							f.set(instance, Reflect.isInterface(f.getType(), Parcelable.class, false) ? readFromParcel(in, f.getType(), withParent) : 
								in.readValue(f.getType().getClassLoader()));
						}
					} catch (Exception e) {
						// A field that fails is logged, and the loop moves on to the next field.
						Logger.log(TAG, "read:"+parent.getSimpleName()+":"+f.getName());
					}
				}
				parent = parent.getSuperclass();
			}
			
			Field[] fs = instance.getClass().getDeclaredFields();
			for (Field f : fs){
				try {
					if (accessField(f)){
						f.setAccessible(true);
						// Each own field is preceded by an int: above zero means a value follows,
						// otherwise the field is set to null.
						f.set(instance, in.readInt()>0 ? (Reflect.isInterface(f.getType(), Parcelable.class, false) ? 
								readFromParcel(in, f.getType(), withParent) : 
								in.readValue(f.getDeclaringClass().getClassLoader())) : null);
					}
				} catch (Exception e) {
					Logger.log(TAG, "read:"+instance.getClass().getSimpleName()+":"+f.getName());
				}
			}
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return instance;
	}
	
	public static void writeToParcel(Parcel out, Object o, int flag, boolean withParent){
		try {
	    	if (o != null){
				// Presence marker checked by readFromParcel; a null object writes 0 instead.
				out.writeInt(1);
				
				Class<?> parent = o.getClass().getSuperclass();
				while (withParent && parent != null && parent != Object.class) {
					Field[] fs = parent.getDeclaredFields();
					for (Field f : fs){
						try {
							if (accessField(f)){
								f.setAccessible(true);
								Object obj = f.get(o);
								if (Reflect.isInterface(f.getType(), Parcelable.class, false)){
									writeToParcel(out, obj, flag, withParent);
								}else{
									out.writeValue(obj);
								}
							}
						} catch (Exception e) {
							Logger.log(TAG, "write:"+parent.getSimpleName()+":"+f.getName());
						}
					}
					
					parent = parent.getSuperclass();
				}

				Field[] fs = o.getClass().getDeclaredFields();
				for (Field f : fs){
					// Position before the field, so the catch below can rewind any bytes it partly
					// wrote.
					int pos = out.dataPosition();
					try {
						if (accessField(f)){
							f.setAccessible(true);
							Object obj = f.get(o);
							if (obj != null){
								out.writeInt(1);
								if (Reflect.isInterface(f.getType(), Parcelable.class, false)){
									writeToParcel(out, obj, flag, withParent);
								}else{
									out.writeValue(obj);
								}
							}else{
								out.writeInt(0);
							}
						}
					} catch (Exception e) {
						Logger.log(TAG, "write:"+o.getClass().getSimpleName()+":"+f.getName());
						if (out.dataPosition() > pos){
							// Drop the partial field and mark it absent so the reader stays in step.
							out.setDataPosition(pos);
							out.writeInt(0);
						}
					}
				}
	    	}else{
	    		out.writeInt(0);
	    	}
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}
	
}
