/*
 * Stand-in for the app's own game server (GET <kdj1phpserverurl>cmdcode=...&..., one line of
 * JSON in GBK back). The real server is not available; this small replacement keeps its users,
 * shares, rounds and rankings in memory and computes every answer from the requests, so the app's
 * code runs against it unchanged. It listens on the port of the app's kdj1phpserverurl string.
 */
package standin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.KpiDefineItem;
import com.obberex.iplusplus.net.service.pojo.LevelDefineItem;
import com.obberex.iplusplus.net.service.pojo.QueryKpiDefineResponse;
import com.obberex.iplusplus.net.service.pojo.QueryLevelDefineResponse;
import com.obberex.iplusplus.net.service.pojo.QueryRankinglistResponse;
import com.obberex.iplusplus.net.service.pojo.QueryShareDateResponse;
import com.obberex.iplusplus.net.service.pojo.QueryShareResponse;
import com.obberex.iplusplus.net.service.pojo.QueryTradeHistoryResponse;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.net.service.pojo.QueryVersionResponse;
import com.obberex.iplusplus.net.service.pojo.RankingItem;
import com.obberex.iplusplus.net.service.pojo.Response;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.net.service.pojo.TradeHistoryDetail;
import com.obberex.iplusplus.net.service.pojo.UpdateTradeHistoryResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class StandInServer {
	/** Grade thresholds on a round's resultrate, in 1/10000 of the initial money. */
	public static final int GRADE_A_MIN = 1000;
	public static final int GRADE_BP_MIN = 300;
	public static final int GRADE_B_MIN = 0;
	public static final int GRADE_C_MIN = -500;

	private static final Charset GBK = Charset.forName("GBK");
	private static StandInServer running;

	private final HttpServer server;
	private final String base;
	private int nextId = 10001;
	private final Map<String, QueryUserInfoResponse> users = new LinkedHashMap<String, QueryUserInfoResponse>();
	private final Map<String, List<TradeHistoryDetail>> histories = new HashMap<String, List<TradeHistoryDetail>>();
	private final Map<String, String> authcodes = new HashMap<String, String>();
	private final Map<String, ShareInfo> shares = new LinkedHashMap<String, ShareInfo>();
	private final List<LevelDefineItem> levels = new ArrayList<LevelDefineItem>();
	public final List<String> crashes = new ArrayList<String>();
	/** A newer version to offer: code, name and "|"-separated description; none when code is 0. */
	public int newVersionCode = 0;
	public String newVersionName = "";
	public String newVersionDesc = "";
	/** Commands answered with an HTTP error, as a server that fails them. */
	public final Set<String> failing = new HashSet<String>();

	/** Starts the stand-in once, on the port of the app's kdj1phpserverurl. */
	public static synchronized StandInServer start(Context context) throws Exception {
		if (running == null) {
			running = new StandInServer(URI.create(context.getString(R.string.kdj1phpserverurl)));
		}
		return running;
	}

	private StandInServer(URI url) throws Exception {
		base = url.getScheme() + "://" + url.getHost() + ":" + url.getPort();
		addShare("600036", "沪市银行", 20130104, 240);
		addShare("000002", "深市地产", 20130104, 240);
		addShare("601988", "沪市短线", 20140102, 3);
		addLevel("1", "新手", "散户", "0");
		addLevel("2", "学徒", "散户", "5");
		addLevel("3", "熟手", "中户", "20");
		addLevel("4", "高手", "大户", "50");
		addLevel("5", "大师", "操盘手", "100");
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void addShare(String id, String name, int startdate, int daycount) {
		ShareInfo s = new ShareInfo();
		s.setId(id);
		s.setName(name);
		s.setStartdate(startdate);
		s.setDaycount(daycount);
		s.setEnddate(days(s).get(daycount - 1).getDate());
		shares.put(id, s);
	}

	private void addLevel(String id, String name, String className, String needtimes) {
		LevelDefineItem l = new LevelDefineItem();
		l.setLevelid(id);
		l.setLevelname(name);
		l.setClassname(className);
		l.setNeedtimes(needtimes);
		l.setDescr("交易" + needtimes + "次以上");
		l.setArate("0");
		l.setBprate("0");
		l.setBrate("0");
		l.setCrate("0");
		levels.add(l);
	}

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body;
			String type = "text/plain; charset=GBK";
			if (path.startsWith("/publish/")) {
				body = ("<html><body>" + path + "</body></html>").getBytes(GBK);
				type = "text/html; charset=GBK";
			} else if (path.startsWith("/download/")) {
				body = ("apk " + newVersionName).getBytes(GBK);
				type = "application/vnd.android.package-archive";
			} else {
				Map<String, String> p = params(ex.getRequestURI().getRawQuery());
				if (failing.contains(p.get("cmdcode"))) {
					ex.sendResponseHeaders(500, -1);
					ex.close();
					return;
				}
				body = (answer(p) + "\n").getBytes(GBK);
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private static Map<String, String> params(String query) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : (query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) continue;
			String k = pair.substring(0, eq);
			String v = pair.substring(eq + 1);
			// Names, contact values, crash texts and passwords come GBK-percent-encoded, the rest raw with %20 for spaces.
			v = (k.equals("username") || k.equals("contactValue") || k.equals("crashInfo") || k.equals("password") || k.equals("newpassword")) ? URLDecoder.decode(v, "GBK") : v.replace("%20", " ");
			p.put(k, v);
		}
		return p;
	}

	private synchronized String answer(Map<String, String> p) {
		String cmd = String.valueOf(p.get("cmdcode"));
		if (cmd.equals("QueryUserInfo")) return queryUserInfo(p);
		if (cmd.equals("QueryShare")) return queryShare(p);
		if (cmd.equals("QueryShareDate")) return queryShareDate(p);
		if (cmd.equals("UpdateTradeHistory")) return updateTradeHistory(p);
		if (cmd.equals("QueryTradeHistory")) return queryTradeHistory(p);
		if (cmd.equals("QueryLevelDefine")) return queryLevelDefine(p);
		if (cmd.equals("QueryRankinglist")) return queryRankinglist(p);
		if (cmd.equals("QueryKpiDefList")) return queryKpiDefList();
		if (cmd.equals("QueryVersion")) return queryVersion(p);
		if (cmd.equals("SendCrash")) {
			crashes.add(p.get("crashInfo"));
			return reply(new Response(), "0", "");
		}
		return reply(new Response(), "1", "未知的命令：" + cmd);
	}

	private static String reply(Response r, String retcode, String retmsg) {
		r.setRetcode(retcode);
		r.setRetmsg(retmsg);
		return JSON.toJSONString(r);
	}

	private QueryUserInfoResponse login(Map<String, String> p) {
		QueryUserInfoResponse u = users.get(p.get("id"));
		return (u != null && u.getPassword().equals(p.get("password"))) ? u : null;
	}

	private String queryUserInfo(Map<String, String> p) {
		String busi = String.valueOf(p.get("busiFlag"));
		QueryUserInfoResponse u;
		if (busi.equals("AccountRegiste")) {
			u = new QueryUserInfoResponse();
			u.setId(String.valueOf(nextId++));
			u.setUsername(p.get("username"));
			u.setPassword(p.get("password"));
			u.setRegdate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
			users.put(u.getId(), u);
			histories.put(u.getId(), new ArrayList<TradeHistoryDetail>());
		} else {
			u = login(p);
			if (u == null) return reply(new Response(), "1", "ID或密码错误");
			if (busi.equals("AccountChangePassword")) {
				u.setPassword(p.get("newpassword"));
			} else if (busi.equals("AccountChangeUserName")) {
				u.setUsername(p.get("username"));
			} else if (busi.equals("AccountChangeContact")) {
				u.setContactType(p.get("contactType"));
				u.setContactValue(p.get("contactValue"));
			} else if (busi.equals("AccountTradeDataClean")) {
				u.setTradetimes(0);
				u.setA(0);
				u.setBp(0);
				u.setB(0);
				u.setC(0);
				histories.get(u.getId()).clear();
			} else if (!busi.equals("AccountLogin")) {
				return reply(new Response(), "1", "未知的业务：" + busi);
			}
		}
		LevelDefineItem level = levelOf(u.getTradetimes());
		u.setLevelid(Integer.parseInt(level.getLevelid()));
		u.setLevelName(level.getLevelname());
		u.setClassName(level.getClassname());
		return reply(u, "0", "");
	}

	private LevelDefineItem levelOf(int tradetimes) {
		LevelDefineItem found = levels.get(0);
		for (LevelDefineItem l : levels) {
			if (tradetimes >= Integer.parseInt(l.getNeedtimes())) found = l;
		}
		return found;
	}

	private String queryShare(Map<String, String> p) {
		QueryShareResponse r = new QueryShareResponse();
		String shareId = p.get("shareId");
		List<ShareInfo> list = new ArrayList<ShareInfo>();
		if (shareId == null || shareId.isEmpty()) {
			list.addAll(shares.values());
		} else {
			ShareInfo s = shares.get(shareId);
			if (s == null) return reply(r, "1", "没有这支股票：" + shareId);
			list.add(detail(s));
		}
		r.setListShareInfo(list);
		r.setTotal(list.size());
		return reply(r, "0", "");
	}

	/** The share with its detail figures, drawn from the same seed as its days. */
	private ShareInfo detail(ShareInfo s) {
		Random rnd = new Random(s.getId().hashCode() * 31L);
		ShareInfo d = JSON.parseObject(JSON.toJSONString(s), ShareInfo.class);
		d.setHasDetail(1);
		long zgb = 1000000000L + (long) (rnd.nextDouble() * 9000000000L);
		d.setJ_zgb(String.valueOf(zgb));
		d.setActiveCapital(String.valueOf(zgb * (50 + rnd.nextInt(50)) / 100));
		d.setJ_zzc(String.valueOf(zgb * (3 + rnd.nextInt(20))));
		d.setJ_jzc(String.valueOf(zgb * (1 + rnd.nextInt(5))));
		d.setJ_zysy(String.valueOf(zgb * (1 + rnd.nextInt(3))));
		d.setJ_jyl(String.valueOf(zgb / (2 + rnd.nextInt(8))));
		d.setJ_mgwfp(String.format(Locale.ROOT, "%.2f", rnd.nextDouble() * 3));
		d.setJ_mgsy(String.format(Locale.ROOT, "%.2f", rnd.nextDouble()));
		d.setJ_mggjj(String.format(Locale.ROOT, "%.2f", rnd.nextDouble() * 2));
		d.setJ_mgjzc(String.format(Locale.ROOT, "%.2f", 1 + rnd.nextDouble() * 5));
		return d;
	}

	/** The share's trading days: a random walk seeded by its id, on weekdays from its startdate. */
	private static List<ShareDate> days(ShareInfo s) {
		Random rnd = new Random(s.getId().hashCode());
		List<ShareDate> list = new ArrayList<ShareDate>();
		int d = s.getStartdate();
		LocalDate day = LocalDate.of(d / 10000, d / 100 % 100, d % 100);
		float close = 5 + rnd.nextInt(20);
		while (list.size() < s.getDaycount()) {
			if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
				ShareDate sd = new ShareDate();
				sd.setDate(day.getYear() * 10000 + day.getMonthValue() * 100 + day.getDayOfMonth());
				float open = round(close * (1 + (rnd.nextFloat() - 0.5f) * 0.02f));
				close = round(close * (1 + (rnd.nextFloat() - 0.5f) * 0.08f));
				sd.setOpen(open);
				sd.setClose(close);
				sd.setHigh(round(Math.max(open, close) * (1 + rnd.nextFloat() * 0.02f)));
				sd.setLow(round(Math.min(open, close) * (1 - rnd.nextFloat() * 0.02f)));
				sd.setAmount(100000 + rnd.nextInt(9900000));
				list.add(sd);
			}
			day = day.plusDays(1);
		}
		return list;
	}

	private static float round(float price) {
		return Math.round(price * 100) / 100f;
	}

	private String queryShareDate(Map<String, String> p) {
		QueryShareDateResponse r = new QueryShareDateResponse();
		if (login(p) == null) return reply(r, "1", "ID或密码错误");
		ShareInfo s = shares.get(p.get("shareId"));
		if (s == null) return reply(r, "10", "没有这支股票的行情");
		List<ShareDate> all = days(s);
		int count = Math.min(Integer.parseInt(p.get("count")), all.size());
		r.setListShareDate(new ArrayList<ShareDate>(all.subList(0, count)));
		r.setAuthcode(UUID.randomUUID().toString().replace("-", ""));
		authcodes.put(r.getAuthcode(), p.get("id"));
		return reply(r, "0", "");
	}

	static String grade(int resultrate) {
		if (resultrate >= GRADE_A_MIN) return "A";
		if (resultrate >= GRADE_BP_MIN) return "B+";
		if (resultrate >= GRADE_B_MIN) return "B";
		if (resultrate >= GRADE_C_MIN) return "C";
		return "D";
	}

	private String updateTradeHistory(Map<String, String> p) {
		UpdateTradeHistoryResponse r = new UpdateTradeHistoryResponse();
		QueryUserInfoResponse u = login(p);
		if (u == null) return reply(r, "1", "ID或密码错误");
		if (!u.getId().equals(authcodes.remove(p.get("authcode")))) return reply(r, "1", "授权码无效");
		TradeHistoryDetail d = new TradeHistoryDetail();
		d.setTradetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		d.setResultrate(p.get("resultrate"));
		d.setShareid(p.get("shareid"));
		d.setStartdate(p.get("startdate"));
		d.setEnddate(p.get("enddate"));
		d.setSharerate(p.get("sharerate"));
		histories.get(u.getId()).add(0, d);
		String grade = grade(Integer.parseInt(d.getResultrate()));
		u.setTradetimes(u.getTradetimes() + 1);
		if (grade.equals("A")) u.setA(u.getA() + 1);
		if (grade.equals("B+")) u.setBp(u.getBp() + 1);
		if (grade.equals("B")) u.setB(u.getB() + 1);
		if (grade.equals("C")) u.setC(u.getC() + 1);
		r.setFightResult(grade);
		return reply(r, "0", "");
	}

	/** The page of list that offset and rows ask for (rows -1: all), with total and the paging echoed. */
	private static <T> List<T> page(Response r, List<T> list, Map<String, String> p) {
		int offset = Math.max(0, Integer.parseInt(p.getOrDefault("offset", "0")));
		int rows = Integer.parseInt(p.getOrDefault("rows", "-1"));
		r.setPage(Integer.parseInt(p.getOrDefault("page", "0")));
		r.setRows(rows);
		r.setOffset(offset);
		r.setTotal(list.size());
		int end = rows < 0 ? list.size() : Math.min(list.size(), offset + rows);
		return new ArrayList<T>(list.subList(Math.min(offset, end), end));
	}

	private String queryTradeHistory(Map<String, String> p) {
		QueryTradeHistoryResponse r = new QueryTradeHistoryResponse();
		QueryUserInfoResponse u = login(p);
		if (u == null) return reply(r, "1", "ID或密码错误");
		r.setListTradeHistoryDetail(page(r, histories.get(u.getId()), p));
		return reply(r, "0", "");
	}

	private String queryLevelDefine(Map<String, String> p) {
		QueryLevelDefineResponse r = new QueryLevelDefineResponse();
		r.setListLevelDefine(page(r, levels, p));
		return reply(r, "0", "");
	}

	private String queryRankinglist(Map<String, String> p) {
		QueryRankinglistResponse r = new QueryRankinglistResponse();
		QueryUserInfoResponse me = login(p);
		if (me == null) return reply(r, "1", "ID或密码错误");
		List<QueryUserInfoResponse> sorted = new ArrayList<QueryUserInfoResponse>(users.values());
		sorted.sort((x, y) -> {
			int[] a = { x.getA(), x.getBp(), x.getB(), x.getC() };
			int[] b = { y.getA(), y.getBp(), y.getB(), y.getC() };
			return Arrays.compare(b, a);
		});
		List<RankingItem> items = new ArrayList<RankingItem>();
		for (QueryUserInfoResponse u : sorted) {
			RankingItem item = new RankingItem();
			item.setSortOrder(items.size() + 1);
			item.setId(u.getId());
			item.setUsername(u.getUsername());
			LevelDefineItem level = levelOf(u.getTradetimes());
			item.setLevelid(level.getLevelid());
			item.setLevelname(level.getLevelname());
			item.setClassname(level.getClassname());
			items.add(item);
			if (u == me) r.setSortOrder(item.getSortOrder());
		}
		r.setListRankingItem(page(r, items, p));
		return reply(r, "0", "");
	}

	private String queryKpiDefList() {
		QueryKpiDefineResponse r = new QueryKpiDefineResponse();
		List<KpiDefineItem> list = new ArrayList<KpiDefineItem>();
		String[][] defs = { { "A", "A：一局收益率不低于" + GRADE_A_MIN / 100 + "%" },
				{ "B+", "B+：一局收益率不低于" + GRADE_BP_MIN / 100 + "%" },
				{ "B", "B：一局不亏损" },
				{ "C", "C：一局亏损不超过" + -GRADE_C_MIN / 100 + "%" } };
		for (String[] def : defs) {
			KpiDefineItem k = new KpiDefineItem();
			k.id = def[0];
			k.setDescr(def[1]);
			list.add(k);
		}
		r.setKpiList(list);
		return reply(r, "0", "");
	}

	private String queryVersion(Map<String, String> p) {
		QueryVersionResponse r = new QueryVersionResponse();
		if (newVersionCode <= Integer.parseInt(p.get("curVersionCode"))) return reply(r, "10", "已是最新版本");
		r.setNewVersionCode(newVersionCode);
		r.setNewVersionName(newVersionName);
		r.setNewVersionDesc(newVersionDesc);
		r.setNewAppUrl(base + "/download/kdj1_" + newVersionCode + ".apk");
		return reply(r, "0", "");
	}
}
