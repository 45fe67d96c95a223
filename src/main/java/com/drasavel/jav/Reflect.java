/*
 * Class-hierarchy checks that walk getSuperclass from a class up to Object, one matching a
 * superclass and one matching an implemented interface.
 */
package com.drasavel.jav;

/**
 * 反射方法
 * 
 */
public class Reflect {
	public static boolean isClass(Class<?> fromClass, Class<?> toClass) {
		boolean bol = false;
		if (toClass == Object.class || fromClass == toClass) {
			return true;
		}

		// Interfaces are not considered: isClass(Integer.class, Number.class) is true but
		// isClass(ArrayList.class, List.class) is false.
		Class<?> tmpClass;
		try {
			tmpClass = fromClass.getSuperclass();
			while (tmpClass != Object.class) {
				if (tmpClass == toClass) {
					bol = true;
					break;
				}
				tmpClass = tmpClass.getSuperclass();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bol;
	}

	public static boolean isInterface(Class<?> class1, Class<?> interFace, boolean isNeedSuperClass) {
		try {
			// Only directly declared interfaces match: isInterface(ArrayList.class,
			// Collection.class, false) is false, while passing true finds it through
			// AbstractCollection.
			Class<?>[] class1Interfaces = class1.getInterfaces();
			for (int i = 0; i < class1Interfaces.length; i++) {
				if (class1Interfaces[i] == interFace) {
					return true;
				}
			}
			Class<?> tmpClass = class1.getSuperclass();
			while (isNeedSuperClass && tmpClass != Object.class) {
				if (isInterface(tmpClass, interFace, isNeedSuperClass)) {
					return true;
				}
				tmpClass = tmpClass.getSuperclass();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
