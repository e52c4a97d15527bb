#!/usr/bin/env node
// Stand-in for the shop's server (the app's Task.BASE_URL, e.g. http://127.0.0.1:PORT/app/index.php).
// Plain Node 20, no npm packages; seed data in shop-data.json beside this file; state in memory.
//
// Start:  node stubs/shop-server.js [port]     (port 0 or none = a free port)
// stdout: "LISTENING <port>" once listening; "SMS <phone> <code>" for every code loginNote "sends".
// stderr: one short line per request.
//
// Protocol: POST to any path, application/x-www-form-urlencoded (or multipart/form-data for
// app_editface): com=com_appService, method, app_com, task, the task's fields, time (seconds),
// token=md5(storedToken + time), client=1. createToken sends method=createToken and device
// instead of task/token. Answer: {"status":1,"msg":"...","datalist":...}; status 0 = business
// error, -1 = the token is not logged in.
//
// Task names the interactors do not reveal, chosen here:
//   app_bindcoupon (app_com com_pcenter, field code)    binds a seed coupon code to the member once
//   app_collect    (app_com com_appshop, field auto_id)  collects a good for the member once
// Other paths:
//   GET  /img/<name>.png     placeholder PNG, a solid colour per name
//   GET  /face/<file>        an uploaded avatar, served as uploaded
//   GET  /share/<auto_id>    the page a share link opens
'use strict';

const http = require('http');
const crypto = require('crypto');
const zlib = require('zlib');
const fs = require('fs');
const path = require('path');

const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'shop-data.json'), 'utf8'));
const PAGE_SIZE = 6;
const SMS_TTL_MS = 10 * 60 * 1000;
const MAX_BODY = 5 * 1024 * 1024;
const NO_MORE = '没有更多数据了';

// ---------------------------------------------------------------- small helpers

class BizError extends Error {
    constructor(msg, status = 0) {
        super(msg);
        this.status = status;
    }
}

const md5 = (s) => crypto.createHash('md5').update(s, 'utf8').digest('hex');
const randomHex = (bytes) => crypto.randomBytes(bytes).toString('hex');
const cents = (s) => Math.round(parseFloat(s) * 100);
const money = (c) => (c / 100).toFixed(2);
const pad = (n, w = 2) => String(n).padStart(w, '0');
const ymd = (d) => `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())}`;
const stamp = (d) => `${ymd(d)} ${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
const isPhone = (s) => /^1\d{10}$/.test(s || '');

function page(list, pageField) {
    const p = Math.max(1, parseInt(pageField, 10) || 1);
    const rows = list.slice((p - 1) * PAGE_SIZE, p * PAGE_SIZE);
    if (p > 1 && rows.length === 0) throw new BizError(NO_MORE);
    return rows;
}

function positiveInt(s, what) {
    const n = Number(s);
    if (!Number.isInteger(n) || n < 1 || n > 999) throw new BizError(`${what}不正确`);
    return n;
}

// ---------------------------------------------------------------- state

const goods = new Map(seed.goods.map((g) => [g.id, { ...g }]));
const tokens = new Map();          // token -> { device, session }
const deviceSessions = new Map();  // device -> session of its last login
const smsCodes = new Map();        // phone -> { code, expires }
const members = new Map();         // member id -> member
const memberByPhone = new Map();
const orders = [];                 // newest last
const praised = new Set();         // device + '|' + good id
const usedBindCodes = new Set();
const faces = new Map();           // file name -> { type, data }
let lastId = { member: 0, coupon: 0, order: 0 };

function nextId(kind) {
    lastId[kind] += 1;
    return String(lastId[kind]);
}

function giveCoupon(member, template, origin) {
    const id = nextId('coupon');
    const c = {
        id, no: 'YH' + pad(id, 6), code: randomHex(4).toUpperCase(), origin,
        name: template.name, price: template.price, min: template.min, cat: template.cat || '',
        start: template.start, end: template.end, usedBy: '',
    };
    member.coupons.push(c);
    return c;
}

function findOrCreateMember(phone) {
    let m = memberByPhone.get(phone);
    if (m) return m;
    m = {
        id: nextId('member'), phone, nickname: `用户${phone.slice(-4)}`, face: '',
        coupons: [], sharedGoods: new Set(), collected: new Set(),
    };
    members.set(m.id, m);
    memberByPhone.set(phone, m);
    for (const t of seed.welcomeCoupons) giveCoupon(m, t, 'welcome');
    return m;
}

function makeSn(d) {
    return `${d.getFullYear()}${pad(d.getMonth() + 1)}${pad(d.getDate())}${pad(d.getHours())}` +
        `${pad(d.getMinutes())}${pad(d.getSeconds())}${pad(crypto.randomInt(10000), 4)}`;
}

function createOrder(member, good, num, tel, coupon, when) {
    const total = cents(good.price) * num;
    const off = coupon ? cents(coupon.price) : 0;
    const order = {
        id: nextId('order'), sn: makeSn(when), memberId: member.id, goodId: good.id, num, tel,
        total, couponPay: off, realPay: Math.max(total - off, 1), couponId: coupon ? coupon.id : '',
        created: when, paid: false, paymentId: '', refund: null,
    };
    if (coupon) coupon.usedBy = order.sn;
    orders.push(order);
    return order;
}

function markPaid(order) {
    order.paid = true;
    order.paymentId = 'PAY' + order.sn;
}

for (const s of seed.members || []) {
    const m = findOrCreateMember(s.phone);
    if (s.nickname) m.nickname = s.nickname;
    for (const t of s.coupons || []) giveCoupon(m, t, 'seed');
    for (const o of s.orders || []) {
        const when = new Date(Date.now() - (o.daysAgo || 0) * 86400000);
        const order = createOrder(m, goods.get(o.good), o.num, s.phone, null, when);
        if (o.paid) markPaid(order);
    }
}

// ---------------------------------------------------------------- answer shapes

const img = (ctx, name) => `${ctx.base}/img/${name}.png`;

function goodEntity(ctx, g) {
    return {
        auto_id: g.id, auto_code: g.cat, content_name: g.name, content_title: g.title,
        content_appimg: img(ctx, `good-${g.id}`), content_img: img(ctx, `good-${g.id}-1`),
        content_preprice: g.price, content_price: g.orig, content_unit: g.unit,
    };
}

function shareOf(ctx, g) {
    return {
        share_title: g.name, share_desc: `${g.title}，仅需${g.price}元/${g.unit}`,
        share_img: img(ctx, `good-${g.id}`), share_link: `${ctx.base}/share/${g.id}`,
    };
}

function hotelOf(g) {
    if (!g.hotel) return undefined;
    const h = g.hotel;
    return {
        content_name: h.name, content_address: h.address, content_tel: h.tel,
        content_x: h.x, content_y: h.y, content_z: 0, content_businesshours: h.hours,
    };
}

// Status of a coupon for buying num of good g (see bean/Coupondata.java):
// 1 usable, 2 outside its dates, 3 order below its minimum, 4 other category.
function couponStatus(c, g, num) {
    const today = ymd(new Date());
    if (today < c.start || today > c.end) return 2;
    if (cents(g.price) * num < cents(c.min)) return 3;
    if (c.cat && c.cat !== g.cat) return 4;
    return 1;
}

const SELECT_LABELS = { 1: '可使用', 2: '不在可用时间范围内', 3: '商品价格未达到最低使用金额', 4: '商品分类不匹配' };
const LIST_LABELS = { 0: '未使用', 1: '已使用', 2: '已过期' };

// status 0 unused, 1 used, 2 expired: how the coupon list (CouponListActivity) reads it.
function listStatus(c) {
    if (c.usedBy) return 1;
    return ymd(new Date()) > c.end ? 2 : 0;
}

function couponBean(c, status, label) {
    return {
        auto_id: c.id, content_no: c.no, content_code: c.code, content_name: c.name,
        content_price: c.price, content_min: c.min, auto_code: c.cat, content_maturity: c.end,
        status, content_status: label, _content_status: String(listStatus(c)),
        maturity: { start_time: c.start, end_time: c.end },
    };
}

function orderStatus(o) {
    if (o.refund) return ['3', '退款审核中'];
    return o.paid ? ['2', '已付款'] : ['1', '待付款'];
}

function orderItem(ctx, o) {
    const g = goods.get(o.goodId);
    const line = {
        ...goodEntity(ctx, g), content_num: o.num,
        single_price: g.price, total_price: money(o.total),
    };
    const [status, statusLabel] = orderStatus(o);
    const payLabel = o.paid ? '已付款' : '待付款';
    return {
        auto_id: o.id, content_sn: o.sn, payment_id: o.paymentId,
        content_realPay: money(o.realPay), content_couponpay: money(o.couponPay),
        is_pay: payLabel, is_pay_label: payLabel, content_status: status,
        content_status_label: statusLabel, order_pay: o.paid ? 0 : 1,
        content_appimg: line.content_appimg, content_num: o.num, content_mobile: o.tel,
        content_time: stamp(o.created), proImg: [line],
    };
}

// ---------------------------------------------------------------- tasks

function memberOrder(ctx, key) {
    const o = orders.find((x) => (x.id === key || x.sn === key) && x.memberId === ctx.member.id);
    if (!o) throw new BizError('订单不存在');
    return o;
}

function goodOf(id) {
    const g = goods.get(String(id || ''));
    if (!g) throw new BizError('商品不存在');
    return g;
}

function usableCoupon(member, cno, g, num) {
    const c = member.coupons.find((x) => x.id === String(cno));
    if (!c || c.usedBy || couponStatus(c, g, num) !== 1) throw new BizError('优惠券不可用');
    return c;
}

function orderSummary(f, ctx) {
    const g = goodOf(f.auto_id);
    const num = positiveInt(f.num, '购买数量');
    if (!isPhone(f.tel)) throw new BizError('手机号码格式不正确');
    const total = cents(g.price) * num;
    const usable = ctx.member.coupons.filter((c) => !c.usedBy && couponStatus(c, g, num) === 1);
    const chosen = f.cno ? usableCoupon(ctx.member, f.cno, g, num) : null;
    const off = chosen ? cents(chosen.price) : 0;
    return {
        auto_id: g.id, content_name: g.name, content_preprice: g.price, content_unit: g.unit,
        content_tel: f.tel, num: String(num), tototal: money(total),
        coupon: usable.length > 0 ? 1 : 0,
        coupondata: chosen ? couponBean(chosen, 1, SELECT_LABELS[1]) : undefined,
        realPay: money(Math.max(total - off, 1)),
    };
}

// name: [app_com, needs a logged-in member, handler(fields, ctx) -> [msg, datalist]]
const TASKS = {
    proctg: ['com_appshop', false, () => ['获取成功', seed.categories]],

    plists: ['com_appshop', false, (f, ctx) => {
        if (!seed.categories.some((c) => c.auto_code === f.auto_code)) throw new BizError('分类不存在');
        const list = [...goods.values()].filter((g) => g.cat === f.auto_code);
        return ['获取成功', page(list, f.page).map((g) => goodEntity(ctx, g))];
    }],

    pview: ['com_appshop', false, (f, ctx) => {
        const g = goodOf(f.auto_id);
        const same = [...goods.values()].filter((x) => x.cat === g.cat && x.id !== g.id);
        const others = [...goods.values()].filter((x) => x.cat !== g.cat);
        const prolike = same.concat(others).slice(0, 3).map((x) => goodEntity(ctx, x));
        const share = shareOf(ctx, g);
        const pictures = [];
        for (let i = 1; i <= (g.pics || 1); i++) pictures.push({ content_img: img(ctx, `good-${g.id}-${i}`) });
        return ['获取成功', {
            auto_id: g.id, auto_code: g.cat, content_name: g.name, content_subtitle: g.title,
            content_preprice: g.price, content_price: g.orig, content_unit: g.unit,
            content_praise: String(g.praise),
            content_body: `<h3>${g.name}</h3><p>${g.title}</p><p>${g.price}元/${g.unit}（原价${g.orig}元）</p>` +
                `<p><img src="${img(ctx, `good-${g.id}-1`)}" width="100%"/></p>`,
            content_tips: seed.texts.tips,
            package_content: `<p>套餐内容：</p><p>${g.name} × 1${g.unit}</p>`,
            use_notice: seed.texts.use_notice, app_sternl: seed.texts.app_sternl,
            picture: pictures, prolike, share, share_link: share.share_link, hoteldata: hotelOf(g),
        }];
    }],

    app_praise: ['com_appshop', false, (f) => {
        const g = goodOf(f.auto_id);
        if (!f.device) throw new BizError('缺少设备号');
        const key = f.device + '|' + g.id;
        if (praised.has(key)) throw new BizError('您已经赞过了');
        praised.add(key);
        g.praise += 1;
        return ['点赞成功', { auto_id: g.id, content_praise: g.praise }];
    }],

    app_proshare: ['com_appshop', false, (f, ctx) => {
        const g = goodOf(f.auto_id);
        ctx.tokenRec.lastShared = g.id;
        return ['获取成功', shareOf(ctx, g)];
    }],

    // The app sends no good id: the coupon is for the good last shared with this token.
    app_coupons: ['com_pcenter', true, (f, ctx) => {
        const goodId = f.auto_id || ctx.tokenRec.lastShared;
        if (!goodId) throw new BizError('请先分享商品');
        goodOf(goodId);
        if (ctx.member.sharedGoods.has(goodId)) throw new BizError('该商品的分享优惠券已领取过');
        ctx.member.sharedGoods.add(goodId);
        const c = giveCoupon(ctx.member, seed.shareCoupon, 'share:' + goodId);
        return [`分享成功，获得一张${c.name}`, couponBean(c, 0, LIST_LABELS[0])];
    }],

    loginNote: ['com_appassport', false, (f) => {
        if (!isPhone(f.ID)) throw new BizError('手机号码格式不正确');
        const code = pad(crypto.randomInt(1000000), 6);
        smsCodes.set(f.ID, { code, expires: Date.now() + SMS_TTL_MS });
        process.stdout.write(`SMS ${f.ID} ${code}\n`);
        return ['验证码已发送'];
    }],

    dologin: ['com_appassport', false, (f, ctx) => {
        if (!isPhone(f.ID)) throw new BizError('手机号码格式不正确');
        const sent = smsCodes.get(f.ID);
        if (!sent || sent.expires < Date.now()) throw new BizError('验证码已失效，请重新获取');
        if (String(f.sms || '') !== sent.code) {
            sent.tries = (sent.tries || 0) + 1;
            if (sent.tries >= 5) smsCodes.delete(f.ID);  // too many wrong tries: the code is dropped
            throw new BizError('验证码错误');
        }
        smsCodes.delete(f.ID);
        const m = findOrCreateMember(f.ID);
        const session = { sid: randomHex(16), memberId: m.id };
        ctx.tokenRec.session = session;
        deviceSessions.set(ctx.tokenRec.device, session);
        return ['登录成功', {
            s_id: session.sid, m_user: m.phone, s_type: '2', m_email: '', m_level: '1', m_group: '普通会员',
        }];
    }],

    app_addcoupon: ['com_shopcart', true, (f, ctx) => {
        const g = goodOf(f.auto_id);
        const num = positiveInt(f.num, '购买数量');
        const list = ctx.member.coupons.filter((c) => !c.usedBy).map((c) => {
            const s = couponStatus(c, g, num);
            return couponBean(c, s, SELECT_LABELS[s]);
        });
        return ['获取成功', list];
    }],

    app_addCart: ['com_shopcart', true, (f, ctx) => ['获取成功', orderSummary(f, ctx)]],

    app_addOrder: ['com_shoporder', true, (f, ctx) => {
        let p;
        try {
            p = JSON.parse(Buffer.from(String(f.datum || ''), 'base64').toString('utf8'));
        } catch (e) {
            throw new BizError('订单数据有误');
        }
        if (!p || typeof p !== 'object') throw new BizError('订单数据有误');
        const fields = { auto_id: p.auto_id, num: p.num, tel: p.tel, cno: p.cno };
        if (f.auto_id && String(f.auto_id) !== String(p.auto_id)) throw new BizError('订单数据有误');
        const g = goodOf(fields.auto_id);
        const num = positiveInt(fields.num, '购买数量');
        if (!isPhone(fields.tel)) throw new BizError('手机号码格式不正确');
        const coupon = fields.cno ? usableCoupon(ctx.member, fields.cno, g, num) : null;
        const order = createOrder(ctx.member, g, num, fields.tel, coupon, new Date());
        return ['下单成功', { content_sn: order.sn, type: Number(p.type) || 1 }];
    }],

    app_orderpay: ['com_pay', true, (f, ctx) => {
        const o = memberOrder(ctx, f.sn);
        // type 1 Alipay, 2 WeChat; 0 (the order confirmation's) keeps the way chosen at ordering
        if (!['0', '1', '2'].includes(f.type)) throw new BizError('不支持的支付方式');
        if (o.paid) throw new BizError('订单已支付');
        const g = goods.get(o.goodId);
        return ['获取成功', {
            title: g.name, body: `${g.name} × ${o.num}${g.unit}`, money: money(o.realPay), order_sn: o.sn,
        }];
    }],

    apporderlist: ['com_pcenter', true, (f, ctx) => {
        const mine = orders.filter((o) => o.memberId === ctx.member.id).reverse();
        return ['获取成功', page(mine, f.page).map((o) => orderItem(ctx, o))];
    }],

    apporderview: ['com_pcenter', true, (f, ctx) => {
        const o = memberOrder(ctx, f.auto_id);
        const item = orderItem(ctx, o);
        const c = o.couponId ? ctx.member.coupons.find((x) => x.id === o.couponId) : null;
        return ['获取成功', {
            order: item, pro_list: item.proImg, coupon: c ? 1 : 0,
            coupon_code: c ? [couponBean(c, 1, LIST_LABELS[1])] : [],
            is_refund: o.refund ? 1 : 0, refund_status: o.refund ? '退款审核中' : '',
        }];
    }],

    app_orderrefund: ['com_pcenter', true, (f, ctx) => {
        const o = memberOrder(ctx, f.content_sn);
        if (!o.paid) throw new BizError('订单未支付，无法退款');
        if (o.refund) throw new BizError('该订单已申请过退款');
        const tel = f['frm[content_tel]'];
        const account = f['frm[content_banknumber]'];
        const reason = f['frm[content_body]'];
        if (!tel || !account || !reason) throw new BizError('请填写完整的退款信息');
        o.refund = { tel, account, reason, time: stamp(new Date()) };
        return ['退款申请已提交'];
    }],

    appcouponlist: ['com_pcenter', true, (f, ctx) => {
        const list = ctx.member.coupons.slice().reverse().map((c) => {
            const s = listStatus(c);
            return couponBean(c, s, LIST_LABELS[s]);
        });
        return ['获取成功', page(list, f.page)];
    }],

    appmemberInfo: ['com_pcenter', true, (f, ctx) => {
        const m = ctx.member;
        return ['获取成功', {
            auto_id: m.id, content_user: m.phone, content_name: m.nickname,
            content_face: m.face ? `${ctx.base}/face/${m.face}` : img(ctx, 'face-default'),
        }];
    }],

    contact: ['com_app', false, () => ['获取成功', seed.contact]],

    app_editInfo: ['com_appassport', true, (f, ctx) => {
        if (f.type !== '1') throw new BizError('不支持的修改类型');
        const name = String(f['frm[content_name]'] || '').trim();
        if (!name) throw new BizError('昵称不能为空');
        if ([...name].length > 20) throw new BizError('昵称不能超过20个字');
        ctx.member.nickname = name;
        return ['修改成功', { content_name: name }];
    }],

    app_editface: ['com_appassport', true, (f, ctx) => {
        const file = ctx.files.content_face;
        if (!file || file.data.length === 0) throw new BizError('请选择头像图片');
        const ext = imageExt(file.data);
        if (!ext) throw new BizError('头像必须是 PNG 或 JPEG 图片');
        const name = `${ctx.member.id}-${randomHex(4)}.${ext}`;
        faces.set(name, { type: ext === 'png' ? 'image/png' : 'image/jpeg', data: file.data });
        ctx.member.face = name;
        return ['头像上传成功', { content_face: `${ctx.base}/face/${name}` }];
    }],

    // No datalist when the app is current: HomeInteractorImpl then reports nothing.
    getversion: ['com_app', false, (f, ctx) => {
        const mine = parseInt(f.version, 10) || 0;
        const u = seed.update;
        if (!u || u.version <= mine) return ['已是最新版本'];
        return ['发现新版本', {
            version: u.version, version_name: u.version_name, content: u.content,
            url: `${ctx.base}/download/${u.file}`,
        }];
    }],

    app_bindcoupon: ['com_pcenter', true, (f, ctx) => {
        const code = String(f.code || '').trim().toUpperCase();
        if (!code) throw new BizError('请输入优惠券码');
        const t = seed.bindCodes[code];
        if (!t) throw new BizError('优惠券码不存在');
        if (usedBindCodes.has(code)) throw new BizError('该优惠券码已被使用');
        usedBindCodes.add(code);
        const c = giveCoupon(ctx.member, t, 'code:' + code);
        return ['成功绑定', couponBean(c, 0, LIST_LABELS[0])];
    }],

    app_collect: ['com_appshop', true, (f, ctx) => {
        const g = goodOf(f.auto_id);
        if (ctx.member.collected.has(g.id)) throw new BizError('您已收藏过该商品');
        ctx.member.collected.add(g.id);
        return ['收藏成功'];
    }],
};

function createToken(f) {
    if (!f.device) throw new BizError('缺少设备号');
    const token = randomHex(16);
    const session = deviceSessions.get(f.device) || null;
    tokens.set(token, { device: f.device, session, lastShared: '' });
    const m = session ? members.get(session.memberId) : null;
    return ['获取成功', { token, s_id: session ? session.sid : '', m_user: m ? m.phone : '' }];
}

function findToken(f) {
    if (!f.time || !f.token) return null;
    for (const [t, rec] of tokens) {
        if (md5(t + f.time) === f.token) return rec;
    }
    return null;
}

function handleApi(f, files, base) {
    if (f.com !== 'com_appService') throw new BizError('未知组件');
    if (f.method === 'createToken') return createToken(f);
    const tokenRec = findToken(f);
    if (!tokenRec) throw new BizError('token无效');
    const entry = TASKS[f.task];
    if (!entry) throw new BizError('未知接口');
    const [appCom, needsMember, fn] = entry;
    if (f.app_com !== appCom) throw new BizError('未知接口');
    const member = tokenRec.session ? members.get(tokenRec.session.memberId) : null;
    if (needsMember && !member) throw new BizError('请先登录', -1);
    return fn(f, { base, tokenRec, member, files });
}

// ---------------------------------------------------------------- images

const CRC_TABLE = (() => {
    const t = new Uint32Array(256);
    for (let n = 0; n < 256; n++) {
        let c = n;
        for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
        t[n] = c >>> 0;
    }
    return t;
})();

function crc32(buf) {
    let c = 0xffffffff;
    for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
    return (c ^ 0xffffffff) >>> 0;
}

function pngChunk(type, data) {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(data.length);
    const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(crc32(body));
    return Buffer.concat([len, body, crc]);
}

const pngCache = new Map();

// A 64x64 RGB PNG in one colour taken from the name, kept light so text over it stays readable.
function placeholderPng(name) {
    if (pngCache.has(name)) return pngCache.get(name);
    const size = 64;
    const h = crypto.createHash('md5').update(name).digest();
    const rgb = [h[0], h[1], h[2]].map((v) => 96 + (v % 144));
    const row = Buffer.alloc(1 + size * 3);
    for (let x = 0; x < size; x++) row.set(rgb, 1 + x * 3);
    const raw = Buffer.concat(Array(size).fill(row));
    const ihdr = Buffer.alloc(13);
    ihdr.writeUInt32BE(size, 0);
    ihdr.writeUInt32BE(size, 4);
    ihdr[8] = 8;  // bit depth
    ihdr[9] = 2;  // colour type: RGB
    const png = Buffer.concat([
        Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
        pngChunk('IHDR', ihdr), pngChunk('IDAT', zlib.deflateSync(raw)), pngChunk('IEND', Buffer.alloc(0)),
    ]);
    pngCache.set(name, png);
    return png;
}

function imageExt(data) {
    if (data.length > 8 && data.readUInt32BE(0) === 0x89504e47) return 'png';
    if (data.length > 3 && data[0] === 0xff && data[1] === 0xd8 && data[2] === 0xff) return 'jpg';
    return '';
}

// ---------------------------------------------------------------- request bodies

function parseMultipart(body, contentType) {
    const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType);
    if (!m) throw new Error('multipart without boundary');
    const delim = Buffer.from('--' + (m[1] || m[2]).trim());
    const fields = {};
    const files = {};
    let pos = body.indexOf(delim);
    while (pos >= 0) {
        let start = pos + delim.length;
        if (body.slice(start, start + 2).toString() === '--') break;
        start += 2;  // CRLF after the delimiter
        const next = body.indexOf(delim, start);
        if (next < 0) break;
        const part = body.slice(start, next - 2);  // drop the CRLF before the next delimiter
        const headEnd = part.indexOf('\r\n\r\n');
        if (headEnd >= 0) {
            const head = part.slice(0, headEnd).toString('utf8');
            const data = part.slice(headEnd + 4);
            const name = /name="([^"]*)"/i.exec(head);
            const filename = /filename="([^"]*)"/i.exec(head);
            const type = /content-type:\s*([^\r\n]+)/i.exec(head);
            if (name && filename) {
                files[name[1]] = { filename: filename[1], type: type ? type[1].trim() : '', data };
            } else if (name) {
                fields[name[1]] = data.toString('utf8');
            }
        }
        pos = next;
    }
    return { fields, files };
}

function parseBody(req, body) {
    const type = req.headers['content-type'] || '';
    if (/^multipart\/form-data/i.test(type)) return parseMultipart(body, type);
    return { fields: Object.fromEntries(new URLSearchParams(body.toString('utf8'))), files: {} };
}

// ---------------------------------------------------------------- HTTP

function send(res, code, type, data) {
    res.writeHead(code, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(data) });
    res.end(data);
}

function sendJson(res, obj) {
    send(res, 200, 'application/json; charset=utf-8', JSON.stringify(obj));
}

function escapeHtml(s) {
    return String(s).replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));
}

function handleGet(req, res, url) {
    let m = /^\/img\/([\w.-]+)\.png$/.exec(url.pathname);
    if (m) return send(res, 200, 'image/png', placeholderPng(m[1]));
    m = /^\/face\/([\w.-]+)$/.exec(url.pathname);
    if (m && faces.has(m[1])) {
        const face = faces.get(m[1]);
        return send(res, 200, face.type, face.data);
    }
    m = /^\/share\/(\w+)$/.exec(url.pathname);
    if (m && goods.has(m[1])) {
        const g = goods.get(m[1]);
        return send(res, 200, 'text/html; charset=utf-8',
            `<!doctype html><meta charset="utf-8"><title>${escapeHtml(g.name)}</title>` +
            `<h1>${escapeHtml(g.name)}</h1><p>${escapeHtml(g.title)}</p>` +
            `<p>${g.price}元/${escapeHtml(g.unit)}</p>`);
    }
    return send(res, 404, 'text/plain; charset=utf-8', 'not found');
}

function handlePost(req, res, url, body) {
    let parsed;
    try {
        parsed = parseBody(req, body);
    } catch (e) {
        return send(res, 400, 'text/plain; charset=utf-8', 'bad request body');
    }
    const f = parsed.fields;
    const name = f.method === 'createToken' ? 'createToken' : f.task || '(no task)';
    let answer;
    try {
        const [msg, datalist] = handleApi(f, parsed.files, `http://${req.headers.host || 'localhost'}`);
        answer = { status: 1, msg };
        if (datalist !== undefined) answer.datalist = datalist;
    } catch (e) {
        if (!(e instanceof BizError)) throw e;
        answer = { status: e.status, msg: e.message };
    }
    console.error(`[shop] ${name} -> ${answer.status}${answer.status === 1 ? '' : ' ' + answer.msg}`);
    return sendJson(res, answer);
}

const server = http.createServer((req, res) => {
    const url = new URL(req.url, 'http://localhost');
    if (req.method === 'GET' || req.method === 'HEAD') return handleGet(req, res, url);
    if (req.method !== 'POST') return send(res, 405, 'text/plain; charset=utf-8', 'method not allowed');
    const chunks = [];
    let size = 0;
    req.on('data', (c) => {
        size += c.length;
        if (size > MAX_BODY) {
            send(res, 413, 'text/plain; charset=utf-8', 'request body too large');
            req.destroy();
            return;
        }
        chunks.push(c);
    });
    req.on('end', () => {
        if (res.writableEnded) return;
        try {
            handlePost(req, res, url, Buffer.concat(chunks));
        } catch (e) {
            console.error('[shop] error', e);
            if (!res.headersSent) send(res, 500, 'text/plain; charset=utf-8', 'server error');
        }
    });
});

const port = parseInt(process.argv[2] || '0', 10) || 0;
server.listen(port, '127.0.0.1', () => {
    process.stdout.write(`LISTENING ${server.address().port}\n`);
});
