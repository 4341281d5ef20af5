/*
 * A navigation entry with its name, URL and image, plus child entries. The child entries are only
 * set through the setter and stay null until then.
 */
package com.garrolio.navigationData;

import java.util.List;

public class NavigationObject {
	private String name;
	private String url;
	private String photo;
	private List<Children_Object> list_Children_Object;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getPhoto() {
		return photo;
	}

	public List<Children_Object> getList_Children_Object() {
		return list_Children_Object;
	}

	public void setList_Children_Object(List<Children_Object> list_Children_Object) {
		this.list_Children_Object = list_Children_Object;
	}
}
