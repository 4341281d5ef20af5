/*
 * Stand-in for the CMS-built website's data and its Hprose API modules (see SiteServer): every
 * call works on the in-memory rows seeded from data.txt.
 */
package site;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Site {
	final String domain;
	final Map<String, List<Map<String, Object>>> rows = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	private int nextId = 100;

	Site(File data, String domain) throws IOException {
		this.domain = domain;
		for (String line : Files.readAllLines(data.toPath())) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\t");
			Map<String, Object> row = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				row.put(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
			}
			if (parts[0].equals("child")) {
				Map<String, Object> parent = find("nav", "name", row.remove("parent"));
				((List<Object>) parent.computeIfAbsent("children", k -> new ArrayList<>())).add(row);
			} else {
				table(parts[0]).add(row);
			}
		}
	}

	Object[] modules() {
		return new Object[] { new Navigation(), new Web(), new Ad(), new Register(), new Login(), new Member(),
				new Cart(), new Order(), new Address(), new Article(), new Pages(), new Product(), new Links() };
	}

	public List<Map<String, Object>> table(String kind) {
		return rows.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	/** The first row of a kind whose field has the value (compared as text), or null. */
	Map<String, Object> find(String kind, String field, Object value) {
		for (Map<String, Object> row : table(kind)) {
			if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** The user's row (by "uid" in the arguments), or null. */
	Map<String, Object> user(Map<String, Object> args) {
		return find("user", "uid", args.get("uid"));
	}

	List<Map<String, Object>> mine(String kind, Object uid) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : table(kind)) {
			if (String.valueOf(row.get("uid")).equals(String.valueOf(uid))) {
				list.add(row);
			}
		}
		return list;
	}

	static Map<String, Object> reply(int status, String msg, Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", status);
		reply.put("msg", msg);
		if (data != null) {
			reply.put("data", data);
		}
		return reply;
	}

	static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	static boolean empty(Object value) {
		return value == null || String.valueOf(value).trim().isEmpty();
	}

	static int num(Object value) {
		return empty(value) ? 0 : (int) Double.parseDouble(String.valueOf(value));
	}

	static double money(Object value) {
		return empty(value) ? 0 : Double.parseDouble(String.valueOf(value));
	}

	/** Ids from "3,4" text. */
	static List<String> ids(Object text) {
		return empty(text) ? new ArrayList<>() : Arrays.asList(String.valueOf(text).split("\\s*,\\s*"));
	}

	public class Navigation {
		public Map<String, Object> getNavigation(Map<String, Object> args) {
			return reply(1, "ok", table("nav"));
		}
	}

	public class Web {
		public Map<String, Object> getWebSet() {
			Map<String, Object> set = new LinkedHashMap<>(table("web").get(0));
			set.put("domain", domain);
			return reply(1, "ok", set);
		}
	}

	public class Ad {
		public Map<String, Object> getAd(Map<String, Object> args) {
			return reply(1, "ok", table("ad"));
		}
	}

	public class Register {
		public Map<String, Object> MemberRegister(Map<String, Object> args) {
			if (empty(args.get("username")) || empty(args.get("password"))) {
				return reply(0, "请输入用户名和密码", null);
			} else if (!args.get("password").equals(args.get("confirm_password"))) {
				return reply(0, "两次输入的密码不一致", null);
			} else if (find("user", "username", args.get("username")) != null) {
				return reply(0, "用户名已存在", null);
			}
			table("user").add(map("uid", String.valueOf(nextId++), "username", args.get("username"), "password",
					args.get("password"), "phone", args.get("phone"), "email", args.get("email")));
			return reply(1, "注册成功", null);
		}
	}

	public class Login {
		public Map<String, Object> login(Map<String, Object> args) {
			Map<String, Object> user = find("user", "username", args.get("username"));
			if (user == null || !user.get("password").equals(args.get("password"))) {
				return reply(0, "用户名或密码错误", null);
			}
			user.put("member_auth", "auth" + user.get("uid") + "-" + nextId++);
			Map<String, Object> data = new LinkedHashMap<>(user);
			data.remove("password");
			return reply(1, "登录成功", data);
		}
	}

	public class Member {
		public Map<String, Object> saveMemberInfo(Map<String, Object> args) {
			Map<String, Object> user = user(args);
			if (user == null) {
				return reply(0, "用户不存在", null);
			}
			for (String field : new String[] { "realname", "birthday", "sex", "province", "city", "zone", "address",
					"photo", "card_no" }) {
				if (args.get(field) != null) {
					user.put(field, String.valueOf(args.get(field)));
				}
			}
			return reply(1, "保存成功", null);
		}

		public Map<String, Object> uploadImg(Map<String, Object> args) {
			Map<String, Object> user = empty(args.get("member_auth")) ? null
					: find("user", "member_auth", args.get("member_auth"));
			List<Map<String, Object>> images = (List<Map<String, Object>>) args.get("img");
			if (user == null || images == null || images.isEmpty()) {
				return reply(0, "上传失败", null);
			}
			Map<String, Object> image = images.get(0);
			String path = "/Uploads/member/" + user.get("uid") + "_" + new File(String.valueOf(image.get("name"))).getName();
			uploads.put(path, Base64.getDecoder().decode(String.valueOf(image.get("data"))));
			user.put("photo", path);
			return reply(1, "上传成功", map("photo", path));
		}

		public Map<String, Object> saveLoginPwd(Map<String, Object> args) {
			Map<String, Object> user = user(args);
			if (user == null || !user.get("password").equals(args.get("old_password"))) {
				return reply(0, "原密码错误", null);
			} else if (empty(args.get("password")) || !args.get("password").equals(args.get("confirm_password"))) {
				return reply(0, "两次输入的新密码不一致", null);
			}
			user.put("password", args.get("password"));
			return reply(1, "修改成功", null);
		}
	}

	/** The rows of a kind whose fields have the given values; an empty or "0" value matches any. */
	List<Map<String, Object>> where(String kind, Map<String, Object> args, String... fields) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : table(kind)) {
			boolean match = true;
			for (String field : fields) {
				match &= num(args.get(field)) == 0 || String.valueOf(num(args.get(field))).equals(row.get(field));
			}
			if (match) {
				list.add(row);
			}
		}
		return list;
	}

	/** The row of a kind with the "id" of the arguments, as a reply. */
	Map<String, Object> one(String kind, Map<String, Object> args) {
		Map<String, Object> row = find(kind, "id", num(args.get("id")));
		return row == null ? reply(0, "内容不存在", null) : reply(1, "ok", row);
	}

	public class Article {
		public Map<String, Object> getArticleList(Map<String, Object> args) {
			return reply(1, "ok", where("article", args, "column_id", "cate_id"));
		}

		public Map<String, Object> getArticle(Map<String, Object> args) {
			return one("article", args);
		}
	}

	public class Pages {
		public Map<String, Object> getPagesList(Map<String, Object> args) {
			return reply(1, "ok", where("page", args, "column_id"));
		}

		public Map<String, Object> getPages(Map<String, Object> args) {
			return one("page", args);
		}
	}

	public class Product {
		public Map<String, Object> getCategory(Map<String, Object> args) {
			return reply(1, "ok", where("category", args, "column_id"));
		}

		public Map<String, Object> getProductList(Map<String, Object> args) {
			return reply(1, "ok", where("product", args, "column_id", "cate_id"));
		}

		public Map<String, Object> getProduct(Map<String, Object> args) {
			return one("product", args);
		}
	}

	public class Links {
		public Map<String, Object> getLinks(Map<String, Object> args) {
			return reply(1, "ok", where("link", args, "cate_id"));
		}
	}

	public class Address {
		public Map<String, Object> getAddress(Map<String, Object> args) {
			return reply(1, "ok", mine("address", args.get("uid")));
		}

		public Map<String, Object> saveAddress(Map<String, Object> args) {
			if (user(args) == null) {
				return reply(0, "请先登录", null);
			} else if (empty(args.get("name")) || empty(args.get("phone")) || empty(args.get("address"))) {
				return reply(0, "请填写收货人、电话和地址", null);
			}
			table("address").add(map("id", String.valueOf(nextId++), "uid", String.valueOf(args.get("uid")), "name",
					args.get("name"), "phone", args.get("phone"), "address", args.get("address")));
			return reply(1, "保存成功", null);
		}
	}

	/** The rows in the shape the cart and order screens read: shops and rows by shop id. */
	Map<String, Object> cartView(List<Map<String, Object>> rows) {
		Map<String, Object> shops = new LinkedHashMap<>();
		Map<String, Object> byShop = new LinkedHashMap<>();
		for (Map<String, Object> row : rows) {
			Map<String, Object> product = find("product", "id", row.get("product_id"));
			String webId = String.valueOf(product.get("web_id"));
			Map<String, Object> shop = (Map<String, Object>) shops.computeIfAbsent(webId,
					k -> new LinkedHashMap<>(find("shop", "web_id", webId)));
			shop.put("shop_num", num(shop.get("shop_num")) + num(row.get("num")));
			shop.put("shop_total", String.valueOf(money(shop.get("shop_total")) + money(product.get("price")) * num(row.get("num"))));
			Map<String, Object> line = map("id", row.get("id"), "product_id", product.get("id"), "name",
					product.get("name"), "price", product.get("price"), "thumb", product.get("thumb"), "num", row.get("num"),
					"attr_name", ((Map<?, ?>) row.get("attr_name")).isEmpty() ? new ArrayList<>() : row.get("attr_name"));
			((List<Object>) byShop.computeIfAbsent(webId, k -> new ArrayList<>())).add(line);
		}
		return map("shop", shops, "cart", byShop);
	}

	/** The user's cart rows whose ids are listed. */
	List<Map<String, Object>> cartRows(Object uid, List<String> ids) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : mine("cart", uid)) {
			if (ids.contains(String.valueOf(row.get("id")))) {
				list.add(row);
			}
		}
		return list;
	}

	public class Cart {
		public Map<String, Object> addCart(Map<String, Object> args) {
			Map<String, Object> product = find("product", "id", args.get("id"));
			if (user(args) == null) {
				return reply(0, "请先登录", null);
			} else if (product == null || num(args.get("product_num")) < 1) {
				return reply(0, "商品不存在", null);
			}
			// "颜色:红,尺寸:L" gives the row's attributes
			Map<String, Object> attr = new LinkedHashMap<>();
			for (String pair : ids(args.get("group_attr"))) {
				attr.put(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
			}
			for (Map<String, Object> row : mine("cart", args.get("uid"))) {
				if (row.get("product_id").equals(product.get("id")) && row.get("attr_name").equals(attr)) {
					row.put("num", num(row.get("num")) + num(args.get("product_num")));
					return reply(1, "已加入购物车", null);
				}
			}
			table("cart").add(map("id", nextId++, "uid", args.get("uid"), "product_id", product.get("id"), "num",
					num(args.get("product_num")), "attr_name", attr));
			return reply(1, "已加入购物车", null);
		}

		public Map<String, Object> getCarts(Map<String, Object> args) {
			return reply(1, "ok", map("cart", cartView(mine("cart", args.get("uid")))));
		}

		public Map<String, Object> remove(Map<String, Object> args) {
			List<Map<String, Object>> rows = cartRows(args.get("uid"), ids(args.get("cart")));
			table("cart").removeAll(rows);
			return rows.isEmpty() ? reply(0, "商品不在购物车中", null) : reply(1, "删除成功", null);
		}

		public Map<String, Object> changeNum(Map<String, Object> args) {
			List<Map<String, Object>> rows = cartRows(args.get("uid"), ids(args.get("cart")));
			if (rows.size() != 1 || num(args.get("num")) < 1) {
				return reply(0, "修改失败", null);
			}
			rows.get(0).put("num", num(args.get("num")));
			return reply(1, "修改成功", null);
		}

		public Map<String, Object> getCartOrder(Map<String, Object> args) {
			List<String> ids = new ArrayList<>();
			for (Object shopRows : ((Map<String, Object>) args.get("id")).values()) {
				for (Object id : (List<Object>) shopRows) {
					ids.add(String.valueOf(id));
				}
			}
			List<Map<String, Object>> rows = cartRows(args.get("uid"), ids);
			if (rows.isEmpty()) {
				return reply(0, "请选择商品", null);
			}
			return reply(1, "ok", map("address", mine("address", args.get("uid")), "cart", cartView(rows)));
		}

		public Map<String, Object> saveOrder(Map<String, Object> args) {
			List<Map<String, Object>> rows = cartRows(args.get("uid"), ids(args.get("cart")));
			Map<String, Object> address = find("address", "id", args.get("address_id"));
			if (rows.isEmpty()) {
				return reply(0, "请选择商品", null);
			} else if (address == null || !String.valueOf(address.get("uid")).equals(String.valueOf(args.get("uid")))) {
				return reply(0, "请选择收货地址", null);
			}
			int id = nextId++;
			List<Map<String, Object>> lines = new ArrayList<>();
			double total = 0;
			for (Map<String, Object> row : rows) {
				Map<String, Object> product = find("product", "id", row.get("product_id"));
				total += money(product.get("price")) * num(row.get("num"));
				lines.add(map("id", nextId++, "product_id", product.get("id"), "name", product.get("name"), "thumb",
						product.get("thumb"), "num", String.valueOf(row.get("num")), "unit_price", product.get("price"),
						"attr_val", String.valueOf(row.get("attr_name")), "status", 1, "apply_status", "0"));
			}
			table("cart").removeAll(rows);
			String orderNo = "SO" + id;
			table("order").add(map("id", id, "uid", args.get("uid"), "order_no", orderNo, "total", String.valueOf(total),
					"status", 1, "address_id", address.get("id"), "remark", args.get("remark"), "product", lines));
			return reply(1, "下单成功", map("order_no", orderNo));
		}
	}

	/** The user's order by "order_id", or null. */
	Map<String, Object> order(Map<String, Object> args) {
		Map<String, Object> order = find("order", "id", args.get("order_id"));
		return order != null && String.valueOf(order.get("uid")).equals(String.valueOf(args.get("uid"))) ? order : null;
	}

	/** The order's lines whose ids are listed. */
	static List<Map<String, Object>> lines(Map<String, Object> order, Object text) {
		List<Map<String, Object>> list = new ArrayList<>();
		List<String> ids = ids(text);
		for (Map<String, Object> line : (List<Map<String, Object>>) order.get("product")) {
			if (ids.contains(String.valueOf(line.get("id")))) {
				list.add(line);
			}
		}
		return list;
	}

	public class Order {
		/** Status 0 lists every order; rows and page cut the list into pages. */
		public Map<String, Object> getOrder(Map<String, Object> args) {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> order : mine("order", args.get("uid"))) {
				if (num(args.get("status")) == 0 || num(order.get("status")) == num(args.get("status"))) {
					list.add(order);
				}
			}
			int rows = Math.max(1, num(args.get("rows"))), page = Math.max(1, num(args.get("page")));
			return reply(1, "ok", map("total", String.valueOf(list.size()), "totalPage",
					String.valueOf((list.size() + rows - 1) / rows), "list",
					list.subList(Math.min(list.size(), (page - 1) * rows), Math.min(list.size(), page * rows))));
		}

		public Map<String, Object> applyListInfo(Map<String, Object> args) {
			Map<String, Object> order = order(args);
			List<Map<String, Object>> lines = order == null ? new ArrayList<>() : lines(order, args.get("order_list"));
			if (lines.isEmpty()) {
				return reply(0, "订单不存在", null);
			}
			String serviceNo = empty(args.get("service_no")) ? "SV" + nextId++ : String.valueOf(args.get("service_no"));
			return reply(1, "ok", map("order_id", order.get("id"), "order_no", order.get("order_no"), "service_no",
					serviceNo, "product", lines, "reason", table("reason")));
		}

		public Map<String, Object> saveApplyService(Map<String, Object> args) {
			Map<String, Object> order = order(args);
			List<Map<String, Object>> lines = order == null ? new ArrayList<>() : lines(order, args.get("order_list"));
			if (lines.isEmpty() || empty(args.get("service_no"))) {
				return reply(0, "订单不存在", null);
			} else if (money(args.get("money")) > money(args.get("total")) || find("reason", "id", args.get("reason_id")) == null) {
				return reply(0, "退款金额或原因不正确", null);
			}
			for (Map<String, Object> line : lines) {
				line.put("apply_status", String.valueOf(args.get("apply_status")));
				line.put("service_no", args.get("service_no"));
			}
			table("service").add(new LinkedHashMap<>(args));
			return reply(1, "提交成功", map("service_no", args.get("service_no")));
		}
	}
}
