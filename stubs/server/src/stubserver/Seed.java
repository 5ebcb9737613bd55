/*
 * Part of the stand-in for the app's servers (stubs/server): the few rows the Store starts with
 * (one member 13800138000 / 123456, ads, news, circles, hospitals, doctors, encyclopedia entries).
 */
package stubserver;

import stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Seed {
	private Seed() {
	}

	static Store seeded() {
		Store s = new Store();
		User u = s.addUser("13800138000", "123456");
		s.updateProfile(u, "张三", "", "男", "1980-05-01", "");
		u.nickname = "小张";
		u.company = "康健科技有限公司";
		u.companyPlace = "北京市东城区";
		s.addFamily(u, "张小花", "女儿", "女", "20100312");
		s.push(u, "欢迎使用", "您的账户已开通，可以在首页查看体检报告。");
		s.addTopicMessage("H001", "市第一医院", "门诊时间调整", "五一期间门诊时间调整为上午 8:00-12:00。");
		s.addTopicMessage("H001", "市第一医院", "免费义诊", "本周六上午在门诊大厅举行高血压义诊。");
		s.addHospital(Store.row("yybh", "H001", "yymc", "市第一医院", "ssdq", "110101", "yydz", "人民路 1 号", "yydh", "010-12345678",
				"yyjbbh", "3", "yylbbh", "1", "bgcxwz", "", "fmad", "/img/hospital-H001.png"));
		s.addHospital(Store.row("yybh", "H002", "yymc", "市中医院", "ssdq", "110102", "yydz", "建设路 8 号", "yydh", "010-87654321",
				"yyjbbh", "2", "yylbbh", "2", "bgcxwz", "", "fmad", "/img/hospital-H002.png"));
		s.addDoctor("H001", "市第一医院", "心内科", "王建国", "1", "主任医师", "高血压、冠心病");
		s.addDoctor("H001", "市第一医院", "内分泌科", "李静", "2", "副主任医师", "糖尿病、甲状腺疾病");
		s.addDoctor("H002", "市中医院", "中医内科", "陈明", "1", "主治医师", "脾胃调理");
		s.addMeter("1000000001", "1001", "01", "电子血压计");
		s.addMeter("1000000002", "1001", "01", "电子血压计");
		s.addMeter("2000000001", "1002", "01", "血糖仪");
		s.consultCategories.add(Store.row("FLBH", "F1", "FLMC", "内科", "ZXFY", 0, "ZXFYSM", "免费", "ZXSM", "头痛发热、血压血糖等内科问题", "ZXZT", "Y", "YXQ", "48"));
		s.consultCategories.add(Store.row("FLBH", "F2", "FLMC", "儿科", "ZXFY", 0, "ZXFYSM", "免费", "ZXSM", "儿童常见病", "ZXZT", "Y", "YXQ", "48"));
		ConsultHandler.closedConsult(s, u, "王建国", "最近常头晕，血压 150/95，需要吃药吗？", "先连续一周早晚测血压，再来门诊定用药。");
		s.add("sportCategory", "YDBH", "F1", "MC", "有氧运动", "TPLJ", "/img/sport-f1.png");
		s.add("sportCategory", "YDBH", "F2", "MC", "力量训练", "TPLJ", "/img/sport-f2.png");
		s.add("sport", "YDBH", "YD01", "FL", "F1", "MC", "快走", "TPLJ", "/img/sport-1.png", "RL", "4", "RLDW", "千卡/分钟",
				"SJ", "30", "SJDW", "分钟", "YDSM", "抬头挺胸，步幅适中，每分钟 100 步以上。", "ZYSX", "选择平整路面，穿合脚的鞋。");
		s.add("sport", "YDBH", "YD02", "FL", "F1", "MC", "慢跑", "TPLJ", "/img/sport-2.png", "RL", "8", "RLDW", "千卡/分钟",
				"SJ", "20", "SJDW", "分钟", "YDSM", "保持能边跑边说话的速度。", "ZYSX", "膝关节不适者改为快走。");
		s.add("sport", "YDBH", "YD03", "FL", "F2", "MC", "深蹲", "TPLJ", "/img/sport-3.png", "RL", "6", "RLDW", "千卡/分钟",
				"SJ", "10", "SJDW", "分钟", "YDSM", "双脚与肩同宽，臀部向后下方坐。", "ZYSX", "膝盖不要超过脚尖太多。");
		s.add("symptom", "ZZBH", "ZZ01", "MC", "头痛", "BY", "紧张、睡眠不足、高血压等", "FZ", "多饮水，规律作息",
				"ZD", "血压测量、头颅 CT", "JJ", "头颅上半部的疼痛。", "JP", "tt", "QP", "toutong", "GXSJ", Store.now());
		s.add("symptom", "ZZBH", "ZZ02", "MC", "发热", "BY", "感染、炎症等", "FZ", "多饮水，适当物理降温",
				"ZD", "血常规", "JJ", "体温超过 37.3℃。", "JP", "fr", "QP", "fare", "GXSJ", Store.now());
		s.add("labClass", "JYJBFLBH", "L1", "JYJBFLMC", "血液检查");
		s.add("labInfo", "JYJBBH", "LI01", "JYJBFLBH", "L1", "JYJBMC", "血常规", "JJ", "检查血液中各种细胞的数量和形态。",
				"JKJY", "检查前一天清淡饮食。", "GXSJ", Store.now());
		s.add("labCard", "JYKPBH", "LC01", "SX", 1, "JYKPBT", "白细胞计数", "GXSJ", Store.now(), "JYJBBH", "LI01");
		s.add("labCardItem", "KPMXBH", "LM01", "JYKPBH", "LC01", "MC", "参考范围", "NR", "成人 4.0-10.0 ×10^9/L");
		s.add("labCardItem", "KPMXBH", "LM02", "JYKPBH", "LC01", "MC", "升高见于", "NR", "细菌感染、炎症。");
		s.add("tjxmCategory", "id", "T1", "name", "血液检查", "deptName", "检验科", "deptId", "D1");
		s.add("tjxmCategory", "id", "T2", "name", "生化检查", "deptName", "检验科", "deptId", "D1");
		s.add("tjxm", "id", "TX01", "FLBH", "T1", "name", "血常规", "initials", "XCG", "fullPinyin", "xuechanggui", "updateTime", Store.now(), "deleted", false);
		s.add("tjxm", "id", "TX02", "FLBH", "T2", "name", "肝功能", "initials", "GGN", "fullPinyin", "gangongneng", "updateTime", Store.now(), "deleted", false);
		s.add("tjxm", "id", "TX03", "FLBH", "T2", "name", "血脂", "initials", "XZ", "fullPinyin", "xuezhi", "updateTime", Store.now(), "deleted", false);
		s.add("tjxm", "id", "TX04", "FLBH", "T2", "name", "总胆固醇", "initials", "ZDGC", "fullPinyin", "zongdanguchun", "updateTime", Store.now(), "deleted", false);
		s.add("sickCategory", "id", "S1", "name", "血液异常", "deptName", "血液科", "deptId", "D2");
		s.add("sickCategory", "id", "S2", "name", "代谢异常", "deptName", "内分泌科", "deptId", "D3");
		s.add("sick", "id", "SK01", "FLBH", "S1", "name", "白细胞升高", "initials", "BXBSG", "fullPinyin", "baixibaoshenggao", "updateTime", Store.now(), "deleted", false);
		s.add("sick", "id", "SK02", "FLBH", "S2", "name", "血糖偏高", "initials", "XTPG", "fullPinyin", "xuetangpiangao", "updateTime", Store.now(), "deleted", false);
		s.add("sick", "id", "SK03", "FLBH", "S2", "name", "总胆固醇偏高", "initials", "ZDGCPG", "fullPinyin", "zongdanguchunpiangao", "updateTime", Store.now(), "deleted", false);
		s.add("tjxmReading", "id", "TX01", "code", "1", "isCategory", "0", "name", "临床意义", "content", "反映血液中各类细胞的数量。", "sortNo", "1");
		s.add("tjxmReading", "id", "TX02", "code", "1", "isCategory", "0", "name", "临床意义", "content", "反映肝脏的合成与代谢功能。", "sortNo", "1");
		s.add("tjxmReading", "id", "TX03", "code", "1", "isCategory", "0", "name", "临床意义", "content", "反映血液中胆固醇和甘油三酯的含量。", "sortNo", "1");
		s.add("tjxmReading", "id", "TX04", "code", "1", "isCategory", "0", "name", "临床意义", "content", "偏高提示动脉粥样硬化的风险增加。", "sortNo", "1");
		s.add("sickReading", "id", "SK01", "text", "【—常见原因—】细菌感染、炎症、剧烈运动后。【—建议—】结合症状复查血常规。");
		s.add("sickReading", "id", "SK02", "text", "【—常见原因—】饮食、应激或糖代谢异常。【—建议—】复查空腹血糖和糖化血红蛋白。");
		s.add("sickReading", "id", "SK03", "text", "【—常见原因—】高脂饮食、缺乏运动。【—建议—】控制饮食，三个月后复查血脂。");
		s.add("company", "QYBH", 1001, "QYMC", "康健科技有限公司");
		s.add("company", "QYBH", 1002, "QYMC", "明达制造集团");
		s.add("city", "id", "110101", "name", "东城区", "provinceId", "11");
		s.add("city", "id", "110102", "name", "西城区", "provinceId", "11");
		s.add("diseaseCategory", "categoryCode", "J1", "categoryName", "心血管", "categoryIcon", "/img/jb-1.png");
		s.add("diseaseCategory", "categoryCode", "J2", "categoryName", "内分泌", "categoryIcon", "/img/jb-2.png");
		s.add("disease", "diseaseId", "JB01", "MC", "高血压", "initials", "GXY", "fullPinyin", "gaoxueya", "categoryId", "J1",
				"department", "心内科", "symptoms", "头晕、头痛", "overview", "以体循环动脉压升高为主要特征。", "causes", "遗传、高盐饮食、肥胖",
				"treatment", "生活方式干预与降压药物", "examination", "血压测量、心电图", "medication", "氨氯地平等");
		s.add("disease", "diseaseId", "JB02", "MC", "冠心病", "initials", "GXB", "fullPinyin", "guanxinbing", "categoryId", "J1",
				"department", "心内科", "symptoms", "胸闷、胸痛", "overview", "冠状动脉狭窄引起心肌缺血。", "causes", "动脉粥样硬化",
				"treatment", "药物、介入治疗", "examination", "心电图、冠脉造影", "medication", "阿司匹林等");
		s.add("disease", "diseaseId", "JB03", "MC", "糖尿病", "initials", "TNB", "fullPinyin", "tangniaobing", "categoryId", "J2",
				"department", "内分泌科", "symptoms", "多饮、多尿、体重下降", "overview", "以高血糖为特征的代谢性疾病。", "causes", "胰岛素分泌或作用缺陷",
				"treatment", "饮食、运动、药物", "examination", "空腹血糖、糖化血红蛋白", "medication", "二甲双胍等");
		s.add("drugCategory", "YPFLBH", "Y1", "YPFLMC", "心血管用药", "TPLJ", "/img/yp-1.png", "GXSJ", Store.now());
		s.add("drugSubCategory", "YPXXFLBH", "Y11", "YPXXFLMC", "降压药", "YPFLBH", "Y1", "GXSJ", Store.now());
		s.add("drugSubCategory", "YPXXFLBH", "Y12", "YPXXFLMC", "抗血小板药", "YPFLBH", "Y1", "GXSJ", Store.now());
		s.add("drug", "YPBH", "YP01", "MC", "氨氯地平片", "YPXXFLBH", "Y11", "GSMC", "示例制药", "OTC", 0, "YB", 1, "XY", 1, "SFJY", 0,
				"TPLJ", "/img/yp-01.png", "JP", "ALDP", "QP", "anludiping", "ZS", "高血压、心绞痛", "YL", "每日一次，每次 5mg");
		s.add("drug", "YPBH", "YP02", "MC", "缬沙坦胶囊", "YPXXFLBH", "Y11", "GSMC", "示例制药", "OTC", 0, "YB", 1, "XY", 1, "SFJY", 0,
				"TPLJ", "/img/yp-02.png", "JP", "XST", "QP", "xieshatan", "ZS", "轻中度高血压", "YL", "每日一次，每次 80mg");
		s.add("drug", "YPBH", "YP03", "MC", "阿司匹林肠溶片", "YPXXFLBH", "Y12", "GSMC", "示例制药", "OTC", 1, "YB", 1, "XY", 1, "SFJY", 0,
				"TPLJ", "/img/yp-03.png", "JP", "ASPL", "QP", "asipilin", "ZS", "预防血栓", "YL", "每日一次，每次 100mg");
		s.add("dietQuery", "LBBH", "Q1", "LBMC", "功效");
		s.add("dietQuery", "LBBH", "Q2", "LBMC", "人群");
		s.add("dietKeyword", "GJZBH", "K1", "GJZMC", "降血压", "LBBH", "Q1");
		s.add("dietKeyword", "GJZBH", "K2", "GJZMC", "降血糖", "LBBH", "Q1");
		s.add("dietKeyword", "GJZBH", "K3", "GJZMC", "老人", "LBBH", "Q2");
		s.add("dietCategory", "FLBH", "C1", "FLMC", "蔬菜", "JLS", 2, "TPLJ", "/img/diet-c1.png", "TBLJ", "/img/diet-c1.png", "JJ", "新鲜蔬菜", "FLDH", 1);
		s.add("dietCategory", "FLBH", "C2", "FLMC", "谷物", "JLS", 1, "TPLJ", "/img/diet-c2.png", "TBLJ", "/img/diet-c2.png", "JJ", "五谷杂粮", "FLDH", 1);
		s.add("food", "SWBH", "SW01", "FLBH", "C1", "FLDH", 1, "MC", "芹菜", "FL", "蒜末、香油", "GX", "降血压 老人", "TBLJ", "/img/food-1.png",
				"YL", "膳食纤维、钾", "KW", "清爽", "CYZF", "凉拌、清炒", "YYJX", "钾含量高，有助于控制血压。", "ZZTS", "脾胃虚寒者少食。");
		s.add("food", "SWBH", "SW02", "FLBH", "C1", "FLDH", 1, "MC", "苦瓜", "FL", "鸡蛋、葱花", "GX", "降血糖", "TBLJ", "/img/food-2.png",
				"YL", "维生素C", "KW", "微苦", "CYZF", "清炒、煲汤", "YYJX", "含苦瓜皂苷。", "ZZTS", "孕妇慎食。");
		s.add("food", "SWBH", "SW03", "FLBH", "C2", "FLDH", 1, "MC", "燕麦", "FL", "牛奶、红枣", "GX", "降血压 降血糖 老人", "TBLJ", "/img/food-3.png",
				"YL", "β-葡聚糖", "KW", "香滑", "CYZF", "煮粥", "YYJX", "可溶性膳食纤维丰富。", "ZZTS", "适量食用。");
		s.add("dietCategory", "FLBH", "C3", "FLMC", "肉蛋", "JLS", 1, "TPLJ", "/img/diet-c3.png", "TBLJ", "/img/diet-c3.png", "JJ", "优质蛋白", "FLDH", 2);
		s.add("food", "SWBH", "SW04", "FLBH", "C3", "FLDH", 2, "MC", "鸡蛋", "GX", "老人", "TBLJ", "/img/food-4.png",
				"YL", "蛋白质、卵磷脂", "KW", "鲜香", "CYZF", "水煮、蒸蛋", "YYJX", "优质蛋白来源。", "ZZTS", "每天一到两个为宜。");
		s.addAd("G/GG", "/img/ad-checkup.png", "URL", "/Web/help.aspx?type=kkol_tjbg", "体检套餐");
		s.addAd("G/GG", "/img/ad-doctor.png", "URL", "/Web/help.aspx?type=kkol_zxbz", "名医在线");
		s.addAd("G/GG", "", "TXT", "春季养生讲座本周六举行", "讲座通知");
		s.addAd("D/AK", "/img/splash.png", "IMG", "", "启动页");
		s.banners.add(Store.row("code", "B1", "name", "充值送好礼", "title", "充值100元送20元", "imageUrl", "/img/banner-1.png"));
		s.banners.add(Store.row("code", "B2", "name", "新用户专享", "title", "注册即送体检解读", "imageUrl", "/img/banner-2.png"));
		s.newsCategories.add(Store.row("id", 1, "name", "头条", "icon", "/img/cat-1.png", "isDefault", true, "isEnjoy", true));
		s.newsCategories.add(Store.row("id", 2, "name", "养生", "icon", "/img/cat-2.png", "isDefault", false, "isEnjoy", true));
		s.newsCategories.add(Store.row("id", 3, "name", "疾病", "icon", "/img/cat-3.png", "isDefault", false, "isEnjoy", false));
		s.addNews(1, "春季如何预防感冒", "换季时节注意保暖，勤洗手，多通风。");
		s.addNews(1, "体检报告怎么看", "教你读懂血常规里的几个关键指标。");
		s.addNews(1, "每天走多少步最合适", "研究认为每天七千步左右即可明显获益。");
		s.addNews(2, "早餐吃什么更健康", "全谷物、鸡蛋和牛奶是不错的组合。");
		s.addNews(2, "睡前一杯热牛奶有用吗", "适量即可，乳糖不耐受者慎用。");
		s.addNews(3, "高血压的日常管理", "按时服药、低盐饮食、规律测量血压。");
		s.addNews(3, "糖尿病饮食的五个误区", "无糖食品也含碳水，同样要计量。");
		s.addCircleType("慢病", "/img/circle-type-1.png", "慢性病友交流");
		s.addCircleType("生活", "/img/circle-type-2.png", "饮食与运动");
		s.addCircle(1, "高血压之家", "一起把血压管起来", "/img/circle-1.png");
		s.addCircle(1, "糖友互助", "控糖经验交流", "/img/circle-2.png");
		s.addCircle(2, "健康饮食", "吃得明白，吃得健康", "/img/circle-3.png");
		s.addCircle(2, "运动打卡", "每天动一动", "/img/circle-4.png");
		s.addTag(1, "饮食");
		s.addTag(1, "用药");
		s.addTag(2, "化验");
		s.addTag(3, "食谱");
		s.addTag(4, "打卡");
		s.addWaitingCircle("失眠互助", "一起睡个好觉", "/img/circle-5.png");
		s.addWaitingCircle("孕期妈妈", "孕期保健交流", "/img/circle-6.png");
		s.addHospitalReport("13800138000", "8888", Store.row("hospitalCode", "H001", "reportCode", "R0001", "hospitalName", "市第一医院",
				"checkDate", "2026-11-20", "checkUnit", "体检中心", "name", "张三", "gender", "男", "age", "46",
				"hospitalPhone", "010-12345678", "url", "/Web/help.aspx?type=kkol_tjbg&ID=R0001", "reportType", "体检"));
		s.addHospitalReport("13800138000", "8888", Store.row("hospitalCode", "H002", "reportCode", "R0002", "hospitalName", "市中医院",
				"checkDate", "2026-10-08", "checkUnit", "体检科", "name", "张三", "gender", "男", "age", "46",
				"hospitalPhone", "010-87654321", "url", "/Web/help.aspx?type=kkol_tjbg&ID=R0002", "reportType", "体检"));
		s.claimReports(u, s.hospitalReports("", "13800138000", ""));
		s.addHospitalReport("13800138000", "6666", Store.row("hospitalCode", "H001", "reportCode", "R0003", "hospitalName", "市第一医院",
				"checkDate", "2025-06-15", "checkUnit", "体检中心", "name", "张三", "gender", "男", "age", "45",
				"hospitalPhone", "010-12345678", "url", "/Web/help.aspx?type=kkol_tjbg&ID=R0003", "reportType", "体检"));
		s.addHospitalReport("13900000000", "958613", Store.row("hospitalCode", "85", "reportCode", "102337", "hospitalName", "康健体检中心",
				"checkDate", "2026-09-12", "checkUnit", "体检中心", "name", "李明", "gender", "男", "age", "52",
				"hospitalPhone", "010-66668585", "url", "/Web/help.aspx?type=kkol_tjbg&ID=102337", "reportType", "体检"));
		s.addERecord(u.memberId, "DAJYDInfo", Store.row("YYBH", "H001", "JYH", "JY0001", "TMH", "TM0001", "YYMC", "市第一医院",
				"XM", "张三", "CXMM", "8888", "JYSJ", "2026-11-18 09:00:00", "SJSJ", "2026-11-18 08:30:00", "BGRQ", "2026-11-19",
				"SJYS", "王建国", "SHYS", "刘检验", "SJKS", "心内科", "JYYS", "刘检验", "XB", "男", "NL", "46", "YYDH", "010-12345678",
				"SCSJ", "2026-11-19", "JYDH", "血常规", "CYBH", "0", "items", List.of(
						Store.row("JYH", "JY0001", "YYBH", "H001", "XMXSSX", 1, "XMMC", "白细胞计数", "JYJG", "6.5", "JLDW", "10^9/L", "CKFW", "3.5-9.5", "TSXX", ""),
						Store.row("JYH", "JY0001", "YYBH", "H001", "XMXSSX", 2, "XMMC", "血红蛋白", "JYJG", "150", "JLDW", "g/L", "CKFW", "130-175", "TSXX", ""),
						Store.row("JYH", "JY0001", "YYBH", "H001", "XMXSSX", 3, "XMMC", "血小板计数", "JYJG", "90", "JLDW", "10^9/L", "CKFW", "125-350", "TSXX", "↓"))));
		s.addERecord("", "DAJYDInfo", Store.row("YYBH", "H001", "JYH", "JY0002", "TMH", "TM0002", "YYMC", "市第一医院", "SJHM", "13800138000",
				"XM", "张三", "CXMM", "6666", "JYSJ", "2026-12-01 09:00:00", "SJSJ", "2026-12-01 08:30:00", "BGRQ", "2026-12-02",
				"SJYS", "王建国", "SHYS", "刘检验", "SJKS", "心内科", "JYYS", "刘检验", "XB", "男", "NL", "46", "YYDH", "010-12345678",
				"SCSJ", "2026-12-02", "JYDH", "空腹血糖", "CYBH", "0", "items", List.of(
						Store.row("JYH", "JY0002", "YYBH", "H001", "XMXSSX", 1, "XMMC", "空腹血糖", "JYJG", "6.8", "JLDW", "mmol/L", "CKFW", "3.9-6.1", "TSXX", "↑"))));
		s.addERecord("", "DAJYDInfo", Store.row("YYBH", "1", "JYH", "201405050011", "TMH", "TM201405050011", "YYMC", "第一人民医院", "SJHM", "13900000000",
				"XM", "李明", "CXMM", "admin", "JYSJ", "2014-05-05 09:00:00", "SJSJ", "2014-05-05 08:30:00", "BGRQ", "2014-05-06",
				"SJYS", "赵医生", "SHYS", "孙检验", "SJKS", "内科", "JYYS", "孙检验", "XB", "男", "NL", "52", "YYDH", "010-66660001",
				"SCSJ", "2014-05-06", "JYDH", "肝功能", "CYBH", "0", "items", List.of(
						Store.row("JYH", "201405050011", "YYBH", "1", "XMXSSX", 1, "XMMC", "谷丙转氨酶", "JYJG", "62", "JLDW", "U/L", "CKFW", "9-50", "TSXX", "↑"),
						Store.row("JYH", "201405050011", "YYBH", "1", "XMXSSX", 2, "XMMC", "总胆红素", "JYJG", "12.4", "JLDW", "μmol/L", "CKFW", "0-21", "TSXX", ""))));
		// a case history's MZBH is the visit its prescriptions name (their JZBH), as the app reads it
		s.addERecord(u.memberId, "DABLInfo", Store.row("JZBH", "JZ0001", "YYMC", "市中医院", "YYDH", "010-87654321", "YYBH", "H002",
				"BLH", "BL0001", "MZBH", "JZ0001", "CXMM", "8888", "SJHM", "13800138000", "XM", "张三", "XB", "男", "NL", "46", "KSMC", "中医内科",
				"BLRQ", "2026-10-05", "ZS", "胃脘胀痛一周", "YS", "陈明", "YWGMS", "无", "XBS", "饭后胀痛，嗳气。", "BLJWS", "无",
				"JWGRJZS", "无", "CBZD", "慢性胃炎", "JZSJ", "2026-10-05 10:00:00", "BLLX", "门诊", "SCSJ", "2026-10-05", "CYBH", "0", "CFSL", 1,
				"items", List.of(Store.row("JZBH", "JZ0001", "MXBH", "1", "BRBH", "BR0001", "MXMC", "主诉", "MXJG", "胃脘胀痛一周", "MXSX", 1, "BZ", ""),
						Store.row("JZBH", "JZ0001", "MXBH", "2", "BRBH", "BR0001", "MXMC", "初步诊断", "MXJG", "慢性胃炎", "MXSX", 2, "BZ", ""))));
		s.addERecord("", "DABLInfo", Store.row("JZBH", "JZ201502090001", "YYMC", "第一人民医院", "YYDH", "010-66660001", "YYBH", "1",
				"BLH", "201502090001", "MZBH", "JZ201502090001", "CXMM", "admin", "SJHM", "13900000000", "XM", "李明", "XB", "男", "NL", "52", "KSMC", "呼吸内科",
				"BLRQ", "2015-02-09", "ZS", "咳嗽三天", "YS", "赵医生", "YWGMS", "青霉素过敏", "XBS", "受凉后咳嗽，少痰。", "BLJWS", "无",
				"JWGRJZS", "无", "CBZD", "急性支气管炎", "JZSJ", "2015-02-09 09:30:00", "BLLX", "门诊", "SCSJ", "2015-02-09", "CYBH", "0", "CFSL", 1,
				"items", List.of(Store.row("JZBH", "JZ201502090001", "MXBH", "1", "BRBH", "BR0002", "MXMC", "主诉", "MXJG", "咳嗽三天", "MXSX", 1, "BZ", ""),
						Store.row("JZBH", "JZ201502090001", "MXBH", "2", "BRBH", "BR0002", "MXMC", "初步诊断", "MXJG", "急性支气管炎", "MXSX", 2, "BZ", ""))));
		s.addERecord(u.memberId, "DACFInfo", Store.row("CFBH", "CF0001", "CFLB", 1, "CFSM", "饭后服用", "JZBH", "JZ0001", "CFZL", "西药",
				"QYYF", "门诊药房", "CFRQ", "2026-10-05", "SFFS", "医保", "CXMM", "8888", "SJHM", "13800138000", "YYMC", "市中医院", "YYDH", "010-87654321",
				"YYBH", "H002", "XM", "张三", "XB", "男", "NL", "46", "YS", "陈明", "KB", "中医内科", "ZD", "慢性胃炎", "CYBH", "0",
				"items", List.of(Store.row("JZBH", "JZ0001", "YYBH", "H002", "YPBH", "YP01", "YPPH", "P2026", "CFBH", "CF0001",
						"YPMC", "奥美拉唑肠溶胶囊", "YPGG", "20mg*14粒", "SL", "1", "DW", "盒", "DJ", "25.00", "JE", "25.00", "YF", "口服", "YL", "每日一次，每次20mg"))));
		s.addERecord("", "DACFInfo", Store.row("CFBH", "CF000000000000000001", "CFLB", 1, "CFSM", "饭后服用", "JZBH", "JZ201502090001", "CFZL", "西药",
				"QYYF", "门诊药房", "CFRQ", "2015-02-09", "SFFS", "自费", "CXMM", "admin", "SJHM", "13900000000", "YYMC", "第一人民医院", "YYDH", "010-66660001",
				"YYBH", "1", "XM", "李明", "XB", "男", "NL", "52", "YS", "赵医生", "KB", "呼吸内科", "ZD", "急性支气管炎", "CYBH", "0",
				"items", List.of(Store.row("JZBH", "JZ201502090001", "YYBH", "1", "YPBH", "YP04", "YPPH", "P2015", "CFBH", "CF000000000000000001",
						"YPMC", "盐酸氨溴索片", "YPGG", "30mg*20片", "SL", "1", "DW", "盒", "DJ", "18.00", "JE", "18.00", "YF", "口服", "YL", "每日三次，每次30mg"))));
		String[][] categories = { { "C01", "血常规" }, { "C02", "血脂" }, { "C03", "血糖" } };
		for (int i = 0; i < categories.length; i++) {
			s.add("templateCategory", "categoryCode", categories[i][0], "categoryName", categories[i][1], "displayOrder", i + 1,
					"isDeleted", "0", "remark", "", "listType", "1");
		}
		String[][] templateItems = { { "C01", "WBC", "白细胞计数", "10^9/L", "3.5", "9.5" }, { "C01", "HGB", "血红蛋白", "g/L", "130", "175" },
				{ "C02", "TC", "总胆固醇", "mmol/L", "3.1", "5.7" }, { "C02", "TG", "甘油三酯", "mmol/L", "0.56", "1.7" },
				{ "C03", "GLU", "空腹血糖", "mmol/L", "3.9", "6.1" } };
		for (String[] t : templateItems) {
			s.add("templateItem", "categoryCode", t[0], "parentCode", "", "dataType", "N", "dataTypeSub", "", "refUnit", "",
					"isDeleted", "0", "flag", "", "itemCode", t[1], "itemName", t[2], "unit", t[3], "refLow", t[4], "refHigh", t[5],
					"refLowN", t[4], "refHighN", t[5], "standardCode", t[1], "description", t[2] + "的参考范围 " + t[4] + "-" + t[5] + " " + t[3],
					"sourceTag", "1", "remark", "");
		}
		report(s, "H001", "R0001", "2026-11-20", "6.2", "6.4", "142", "总胆固醇偏高，空腹血糖偏高。", "低脂饮食，三个月后复查血脂、血糖。");
		report(s, "H002", "R0002", "2026-10-08", "5.6", "5.8", "138", "各项指标基本正常。", "保持规律作息。");
		report(s, "H001", "R0003", "2025-06-15", "4.9", "5.2", "145", "各项指标正常。", "每年体检一次。");
		report(s, "85", "102337", "2026-09-12", "5.9", "5.5", "136", "总胆固醇偏高。", "少吃油腻食物，半年后复查血脂。");
		int cu = s.communityUser(u.memberId, u.nickname);
		s.joinCircle(1, cu, true);
		s.publishPost(1, cu, "我的降压食谱", "芹菜、木耳、燕麦，大家还有什么推荐？", "1");
		s.publishPost(2, cu, "空腹血糖 6.1 要紧吗", "体检查出来空腹 6.1，医生说要复查。", "");
		User li = s.addUser("13612345678", "123456");
		li.nickname = "老李";
		int other = s.communityUser(li.memberId, li.nickname);
		s.joinCircle(1, other, true);
		s.publishPost(1, other, "每天量血压的时间", "早晚各一次，记在本子上。", "");
		s.reply(other, 1, 0, "可以加点芹菜汁");
		s.addDoctor("H001", "市第一医院", "总检科", "周主检", "1", "主任医师", "体检总检、健康评估"); // the doctors its reports name
		s.addDoctor("H001", "市第一医院", "检验科（血脂、血糖、血常规）", "刘检验", "1", "主治医师", "血脂、血糖、血常规检验");
		s.addGeneReport(md5("YOUR_DEMO_PASSWORD"), geneReport("85", "SC-1009021", u.name));
		s.addGeneReport(md5("6666"), geneReport("625", "SC-2026001", u.name));
		s.addHospitalReport("13800138000", md5("6666"), Store.row("hospitalCode", "625", "reportCode", "SC-2026001", "hospitalName",
				"国家人类基因组南方研究中心", "checkDate", "2026-11-01", "checkUnit", "基因检测中心", "name", u.name, "gender", "男", "age", "46",
				"hospitalPhone", "", "url", "", "reportType", "基因"));
		return s;
	}

	/** A hospital report's content: blood lipids, blood sugar and blood routine, out-of-range values marked. */
	private static void report(Store s, String hospital, String code, String date, String cholesterol, String sugar,
			String hemoglobin, String conclusion, String advice) {
		List<Object> lab = new ArrayList<Object>();
		lab.add(Store.row("groupId", "G1", "itemName", "血脂", "doctor", "刘检验", "summary", "", "extraItems", new ArrayList<Object>(), "details", new ArrayList<Object>(List.of(
				item("TC", "总胆固醇", cholesterol, "3.1-5.7", "mmol/L")))));
		lab.add(Store.row("groupId", "G2", "itemName", "血糖", "doctor", "刘检验", "summary", "", "extraItems", new ArrayList<Object>(), "details", new ArrayList<Object>(List.of(
				item("GLU", "空腹血糖", sugar, "3.9-6.1", "mmol/L")))));
		lab.add(Store.row("groupId", "G3", "itemName", "血常规", "doctor", "刘检验", "summary", "", "extraItems", new ArrayList<Object>(), "details", new ArrayList<Object>(List.of(
				item("HGB", "血红蛋白", hemoglobin, "130-175", "g/L")))));
		List<Object> sicks = new ArrayList<Object>();
		for (Object g : lab) {
			for (Object d : (List<?>) ((Map<?, ?>) g).get("details")) {
				if ("true".equals(((Map<?, ?>) d).get("isSick"))) sicks.add(((Map<?, ?>) d).get("itemName") + "偏高");
			}
		}
		s.setReportContent(hospital, code, Store.row("organId", hospital, "publishId", code, "doctor", "周主检",
				"physicalTime", date, "conclusion", conclusion, "advice", advice, "sicks", sicks, "departments",
				List.of(Store.row("departmentId", "D1", "departmentName", "检验科", "dispOrder", "1", "departmentType", "1",
						"content", "", "groups", lab))));
	}

	private static Map<String, Object> item(String id, String name, String value, String range, String unit) {
		String[] bounds = range.split("-");
		boolean high = Double.parseDouble(value) > Double.parseDouble(bounds[1]);
		return Store.row("itemId", id, "itemName", name, "resultValue", value, "refRange", range, "resultNote", high ? "↑" : "",
				"resultUnit", unit, "dispOrder", "1", "isSick", String.valueOf(high));
	}

	/** A gene report: four sicknesses (high, medium, low risk, ability), their genotypes and advice, the sequencing results. */
	private static java.util.Map<String, Object> geneReport(String organ, String barCode, String name) {
		java.util.List<Object> sicknesses = new java.util.ArrayList<Object>();
		String[][] rows = { { "高血压", "高风险", "ACE", "rs4343", "AG", "少盐饮食，每天食盐不超过6克" },
				{ "2型糖尿病", "中风险", "TCF7L2", "rs7903146", "CT", "控制体重，少吃精制糖" },
				{ "痛风", "低风险", "ABCG2", "rs2231142", "GG", "少吃动物内脏，多喝水" },
				{ "酒精代谢能力", "能力", "ALDH2", "rs671", "GA", "饮酒易脸红，应少饮酒" } };
		java.util.List<Object> sequencing = new java.util.ArrayList<Object>();
		for (String[] r : rows) {
			sicknesses.add(Store.row("SickName", r[0], "sickDescription", r[0] + "与遗传和生活方式都有关系。", "Incidence", "0.12",
					"Susceptibility", r[1].equals("高风险") ? "0.30" : "0.10", "RelativeCoefficient", r[1].equals("高风险") ? "2.5" : "1.1",
					"ResultsCategory", r[1], "GenotypicTestResults", java.util.Arrays.asList(Store.row("GeneName", r[2], "SNP", r[3],
							"Genotype", r[4], "Proportions", "30%", "AssessmentResults", "1.5",
							"GeneDescription", java.util.Arrays.asList(r[2] + " 基因的 " + r[3] + " 位点"))),
					"HealthAdvice", java.util.Arrays.asList(Store.row("Advice", "建议", "Description", r[5]))));
			sequencing.add(Store.row("no", String.valueOf(sequencing.size() + 1), "gene", r[2], "site", r[3], "Genotype", r[4]));
		}
		return Store.row("OrganId", organ, "BarCode", barCode, "name", name, "age", "46", "physicalOragan", "基因检测中心",
				"SamplesType", "口腔拭子", "makeTime", "2026-11-01", "ReportQC", "<p>样本合格，检测位点覆盖率 99.8%。</p>",
				"Instruments", "<p>高通量测序仪。</p>", "TumorScience", "<p>肿瘤与基因突变的科学知识。</p>",
				"SicknessList", sicknesses, "SequencingResults", sequencing);
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
