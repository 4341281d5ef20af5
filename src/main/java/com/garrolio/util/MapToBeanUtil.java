/*
 * Turns maps of field values into objects of a given class. Each object comes from the class's
 * no-argument constructor, and ReflectMatch.setValue then fills it from one map.
 */
package com.garrolio.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapToBeanUtil<Bean> {

	
	public List<Bean> getJSONs(List<Map<String,Object>> list_map,Class<?> object)
	{
		List<Bean> lo=new ArrayList<Bean>();
		for(int i=0;i<list_map.size();i++)
		{
			try {
				// A map whose object cannot be created is skipped after its trace is printed, so
				// the result can be shorter than list_map; getJSON returns null in that case.
				Bean b = (Bean)object.newInstance();
				new ReflectMatch().setValue(b, list_map.get(i));
				lo.add(b);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
			
		}
		return lo;
	}
	
	public Bean getJSON(Map<String,Object> map,Class<?> object)
	{
		Bean b=null;
		try {
			 b = (Bean)object.newInstance();
			new ReflectMatch().setValue(b, map);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		
		return b;
	}
	
	
}
