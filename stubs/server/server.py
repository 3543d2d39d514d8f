#!/usr/bin/env python3
# Stand-in server for the subscription panel and the hosts app.quamedex.com names (portal.example,
# update-server.example, series.example, service.example, recordings.example and the panel URL a
# login stores), which can't be had. Python 3 standard library only; started by server.sh.
#
# It routes on the request path, and off the listed paths on the query's panel action, so every
# host name answers the same way, and computes each answer from the request and data.json (read
# again on every request):
#   player_api.php      panel actions (get_live_categories ... get_simple_data_table); without an
#                       action it is the login, which is ALWAYS refused (user_info.auth 0)
#   autoupdate.php      {versioncode, url} of the update
#   apiseries4k.php     episodes of ser in cat (EpisodeModel keys)
#   youtubetrail.php    {video}: an address on this server for trailer id
#   goger.php           user agent text
#   recordedshift.php   recorded channels [{name, img}]
#   /live|movie|series/<user>/<pass>/<id>.<ext>, /timeshift/<user>/<pass>/<min>/<start>/<id>.<ext>
#                       a short body naming the stream (an HLS playlist for .m3u8); 404 for an id
#                       not in the data file
#   /trailer/video/<id>.mp4, /img/<name>, the update's apk path: small bodies for those
#   any other path with activecode, mac or uid: the code, MAC and MAC-issue logins, ALWAYS refused
#   any other path with action: that panel action, answered as player_api.php answers it (the
#                       path, such as a hidden panel address, is not read)
import argparse
import hashlib
import json
import re
import ssl
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

DATA_FILE = None
MEDIA_TYPES = {"ts": "video/mp2t", "mp4": "video/mp4", "mkv": "video/x-matroska", "avi": "video/x-msvideo"}

STREAM_RE = re.compile(r"(?:.*/)?(live|movie|series)/([^/]+)/([^/]+)/([^/]+?)(?:\.([A-Za-z0-9]+))?$")
TIMESHIFT_RE = re.compile(r"(?:.*/)?timeshift/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+?)(?:\.([A-Za-z0-9]+))?$")


class HttpError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code
        self.message = message


def load_data():
    with open(DATA_FILE, encoding="utf-8") as f:
        return json.load(f)


def find(items, ident):
    """The item whose id equals ident (compared as text), or None."""
    return next((it for it in items if str(it["id"]) == str(ident)), None)


def seconds(hms):
    """'01:42:00' -> 6120."""
    total = 0
    for part in str(hms or "0").split(":"):
        total = total * 60 + int(part or 0)
    return total


def png(name):
    """A 16x16 PNG of one colour derived from name."""
    r, g, b = hashlib.sha1(name.encode()).digest()[:3]
    raw = b"".join(b"\x00" + bytes([r, g, b]) * 16 for _ in range(16))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def utc(ts):
    return time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(ts))


class Answers:
    """Computes one reply. base is scheme://host of the request, q its query (first values)."""

    def __init__(self, data, base, q):
        self.data, self.base, self.q = data, base, q

    def img(self, name):
        return f"{self.base}/img/{quote(name)}" if name else ""

    def stream_url(self, kind, ident, ext):
        user, pw = quote(self.q.get("username") or self.q.get("user") or "", safe=""), \
            quote(self.q.get("password") or self.q.get("pass") or "", safe="")
        return f"{self.base}/{kind}/{user}/{pw}/{ident}.{ext}"

    def need(self, key):
        value = self.q.get(key, "")
        if not value:
            raise HttpError(400, f"missing parameter '{key}'")
        return value

    # ---- logins: always refused ----
    def refuse(self):
        q = self.q
        if "activecode" in q:
            msg = f"activation code '{q['activecode']}' is not active"
        elif "mac" in q:
            msg = f"MAC address '{q['mac']}' is not activated"
        elif "uid" in q:
            return {"status": f"no MAC address is issued for device '{q['uid']}'"}
        else:
            msg = f"user '{q.get('username', '')}' is not authorised"
        return {"user_info": {"username": q.get("username", ""), "auth": 0, "status": "Disabled",
                              "message": msg},
                "status": msg}

    # ---- panel actions ----
    def categories(self, key):
        return [{"category_id": str(c["id"]), "category_name": c["name"], "parent_id": 0}
                for c in self.data[key]]

    def filtered(self, key):
        wanted = self.q.get("category_id")
        return [(n, it) for n, it in enumerate(self.data[key], 1)
                if not wanted or str(it["category"]) == wanted]

    def get_live_categories(self):
        return self.categories("live_categories")

    def get_vod_categories(self):
        return self.categories("vod_categories")

    def get_series_categories(self):
        return self.categories("series_categories")

    def get_live_streams(self):
        return [{"num": n, "name": ch["name"], "stream_type": "live", "stream_id": ch["id"],
                 "stream_icon": self.img(ch.get("icon")), "epg_channel_id": f"ch{ch['id']}",
                 "category_id": str(ch["category"]), "tv_archive": int(ch.get("tv_archive", 0)),
                 "tv_archive_duration": 1 if ch.get("tv_archive") else 0}
                for n, ch in self.filtered("live_streams")]

    def get_vod_streams(self):
        return [{"num": n, "name": m["name"], "stream_type": "movie", "stream_id": m["id"],
                 "stream_icon": self.img(m.get("icon")), "rating": m.get("rating", ""),
                 "category_id": str(m["category"]), "container_extension": m["ext"],
                 "vod_url": self.stream_url("movie", m["id"], m["ext"]),
                 "genre": m.get("genre", ""), "country": m.get("country", ""),
                 "year": m.get("year", ""), "resolution": int(m.get("resolution", 0))}
                for n, m in self.filtered("movies")]

    def get_series(self):
        return [{"num": n, "name": s["name"], "series_id": s["id"], "cover": self.img(s.get("cover")),
                 "plot": s.get("plot", ""), "cast": s.get("cast", ""), "director": s.get("director", ""),
                 "genre": s.get("genre", ""), "releaseDate": s.get("releasedate", ""),
                 "rating": s.get("rating", ""), "category_id": str(s["category"]),
                 "country": s.get("country", ""), "year": s.get("year", ""),
                 "resolution": int(s.get("resolution", 0)), "youtube_trailer": s.get("trailer", ""),
                 "episode_run_time": str(seconds(s.get("duration")) // 60)}
                for n, s in self.filtered("series")]

    def info(self, item, image):
        return {"name": item["name"], image: self.img(item.get("icon") or item.get("cover")),
                "releasedate": item.get("releasedate", ""), "genre": item.get("genre", ""),
                "plot": item.get("plot", ""), "cast": item.get("cast", ""),
                "director": item.get("director", ""), "rating": item.get("rating", ""),
                "country": item.get("country", ""), "duration": item.get("duration", ""),
                "duration_secs": seconds(item.get("duration")),
                "youtube_trailer": item.get("trailer", "")}

    def get_vod_info(self):
        vod_id = self.need("vod_id")
        m = find(self.data["movies"], vod_id)
        if m is None:
            raise HttpError(404, f"no movie with vod_id {vod_id}")
        return {"info": self.info(m, "movie_image"),
                "movie_data": {"stream_id": m["id"], "name": m["name"], "category_id": str(m["category"]),
                               "container_extension": m["ext"]}}

    def get_series_info(self):
        series_id = self.need("series_id")
        s = find(self.data["series"], series_id)
        if s is None:
            raise HttpError(404, f"no series with series_id {series_id}")
        info = self.info(s, "cover")
        info["category_id"] = str(s["category"])
        episodes = {}
        for season, eps in s["seasons"].items():
            episodes[season] = [{"id": str(e["id"]), "episode_num": k, "title": e["title"],
                                 "container_extension": e["ext"], "season": int(season),
                                 "info": {"duration": s.get("duration", "")}}
                                for k, e in enumerate(eps, 1)]
        seasons = [{"season_number": int(n), "name": f"Season {n}", "episode_count": len(eps),
                    "cover": self.img(s.get("cover"))} for n, eps in s["seasons"].items()]
        return {"seasons": seasons, "info": info, "episodes": episodes}

    def get_simple_data_table(self):
        stream_id = self.need("stream_id")
        ch = find(self.data["live_streams"], stream_id)
        if ch is None:
            raise HttpError(404, f"no channel with stream_id {stream_id}")
        now = int(time.time())
        lo = now - int(self.data.get("epg_hours_before", 3) * 3600)
        hi = now + int(self.data.get("epg_hours_after", 9) * 3600)
        progs = ch["epg"]
        cycle = sum(p["minutes"] for p in progs) * 60
        start, i, listings = lo - lo % cycle, 0, []   # cycles are aligned to the unix epoch
        while start < hi:
            p = progs[i % len(progs)]
            stop = start + p["minutes"] * 60
            if stop > lo:
                listings.append({
                    "id": f"{ch['id']}{start}", "epg_id": str(ch["id"]), "title": p["title"], "lang": "en",
                    "start": utc(start), "end": utc(stop),
                    "description": p.get("description") or f"{p['title']} on {ch['name']}.",
                    "channel_id": f"ch{ch['id']}",
                    "start_timestamp": str(start), "stop_timestamp": str(stop),
                    "now_playing": 1 if start <= now < stop else 0,
                    "has_archive": 1 if ch.get("tv_archive") and stop <= now else 0})
            start, i = stop, i + 1
        return {"epg_listings": listings}

    ACTIONS = ("get_live_categories", "get_live_streams", "get_vod_categories", "get_vod_streams",
               "get_series_categories", "get_series", "get_vod_info", "get_series_info",
               "get_simple_data_table")

    def player_api(self):
        action = self.q.get("action")
        if action is None:
            return self.refuse()
        if action not in self.ACTIONS:
            raise HttpError(400, f"unknown action '{action}'")
        if not self.q.get("username") or not self.q.get("password"):
            raise HttpError(401, "username and password are required")
        return getattr(self, action)()

    # ---- the other hosts ----
    def autoupdate(self):
        u = self.data["update"]
        return {"versioncode": int(u["versioncode"]), "url": u["url"]}

    def apiseries4k(self):
        user, pw, cat, ser = self.need("user"), self.need("pass"), self.need("cat"), self.need("ser")
        s = find(self.data["series"], ser)
        if s is None or str(s["category"]) != cat:
            raise HttpError(404, f"no series {ser} in category {cat}")
        out = []
        for season, eps in s["seasons"].items():
            for k, e in enumerate(eps, 1):
                out.append({"id": e["id"], "series_id": s["id"],
                            "name": f"{s['name']} S{int(season):02d}E{k:02d}",
                            "cover": self.img(s.get("cover")), "title": e["title"],
                            "container_extension": e["ext"],
                            "link": self.stream_url("series", e["id"], e["ext"]),
                            "episode_num": k, "season": int(season)})
        return out

    def trailer_ids(self):
        return {it["trailer"]: it["name"] for it in self.data["movies"] + self.data["series"] if it.get("trailer")}

    def youtubetrail(self):
        tid = self.need("id")
        if tid not in self.trailer_ids():
            raise HttpError(404, f"no trailer '{tid}'")
        return {"video": f"{self.base}/trailer/video/{quote(tid, safe='')}.mp4"}

    def recordedshift(self):
        out = []
        for ident in self.data["recorded_channels"]:
            ch = find(self.data["live_streams"], ident)
            if ch is not None:
                out.append({"name": ch["name"], "img": self.img(ch.get("icon")), "stream_id": ch["id"]})
        return out

    # ---- bodies ----
    def stream(self, kind, user, pw, ident, ext, extra=""):
        if kind == "series":
            name = next((f"{s['name']} S{int(n):02d}E{k:02d} {e['title']}" for s in self.data["series"]
                         for n, eps in s["seasons"].items() for k, e in enumerate(eps, 1)
                         if str(e["id"]) == ident), None)
        else:
            item = find(self.data["movies" if kind == "movie" else "live_streams"], ident)
            name = item and item["name"]
            if item and kind == "timeshift" and not item.get("tv_archive"):
                raise HttpError(404, f"channel {ident} has no archive")
        if not name:
            raise HttpError(404, f"no {kind} stream {ident}")
        text = (f"QUAMEDEX STAND-IN STREAM\nkind: {kind}\nid: {ident}\nname: {name}\n"
                f"user: {unquote(user)}\nformat: {ext or '-'}\n{extra}")
        if ext == "m3u8":
            return ("application/vnd.apple.mpegurl",
                    ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                     + "".join(f"# {line}\n" for line in text.splitlines())
                     + f"#EXTINF:10.0,{name}\n{ident}.ts\n"
                     + ("#EXT-X-ENDLIST\n" if kind != "live" else "")).encode())
        return MEDIA_TYPES.get(ext, "application/octet-stream"), text.encode()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "QuamedexStandIn/1.0"
    timeout = 30

    def setup(self):
        super().setup()
        if isinstance(self.request, ssl.SSLSocket):
            self.request.do_handshake()

    def do_GET(self):
        self.answer(True)

    def do_HEAD(self):
        self.answer(False)

    def send(self, code, ctype, body, with_body):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.send_header("Cache-Control", "no-store")
        self.end_headers()
        if with_body:
            self.wfile.write(body)

    def answer(self, with_body):
        parts = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        host = self.headers.get("Host") or f"localhost:{self.server.server_port}"
        a = Answers(None, f"{self.server.scheme}://{host}", q)
        path = unquote(parts.path)
        name = path.rstrip("/").rsplit("/", 1)[-1]
        try:
            a.data = load_data()
            json_pages = {"player_api.php": a.player_api, "autoupdate.php": a.autoupdate,
                          "apiseries4k.php": a.apiseries4k, "youtubetrail.php": a.youtubetrail,
                          "recordedshift.php": a.recordedshift}
            m = STREAM_RE.match(parts.path)
            t = TIMESHIFT_RE.match(parts.path)
            if name in json_pages:
                self.send(200, "application/json; charset=utf-8",
                          json.dumps(json_pages[name](), ensure_ascii=False).encode(), with_body)
            elif name == "goger.php":
                self.send(200, "text/plain; charset=utf-8", a.data["user_agent"].encode(), with_body)
            elif t:
                user, pw, minutes, start, ident, ext = t.groups()
                ctype, body = a.stream("timeshift", user, pw, ident, ext,
                                       f"from: {unquote(start)}\nminutes: {unquote(minutes)}\n")
                self.send(200, ctype, body, with_body)
            elif m:
                ctype, body = a.stream(*m.groups())
                self.send(200, ctype, body, with_body)
            elif path.startswith("/trailer/video/"):
                tid = name.rsplit(".", 1)[0]
                title = a.trailer_ids().get(tid)
                if title is None:
                    raise HttpError(404, f"no trailer '{tid}'")
                self.send(200, "video/mp4", f"QUAMEDEX STAND-IN TRAILER\nid: {tid}\nof: {title}\n".encode(),
                          with_body)
            elif path.startswith("/img/"):
                known = {it.get("icon") or it.get("cover") for key in ("live_streams", "movies", "series")
                         for it in a.data[key]}
                if name not in known:
                    raise HttpError(404, f"no image '{name}'")
                self.send(200, "image/png", png(name), with_body)
            elif path == urlsplit(a.data["update"]["url"]).path:
                self.send(200, "application/vnd.android.package-archive",
                          f"QUAMEDEX STAND-IN APK\nversioncode: {a.data['update']['versioncode']}\n".encode(),
                          with_body)
            elif {"activecode", "mac", "uid"} & q.keys():
                self.send(200, "application/json; charset=utf-8", json.dumps(a.refuse()).encode(), with_body)
            elif "action" in q:  # a panel action on another path (the hidden panel address) answers as the panel
                self.send(200, "application/json; charset=utf-8",
                          json.dumps(a.player_api(), ensure_ascii=False).encode(), with_body)
            else:
                raise HttpError(404, f"nothing at {path}")
        except HttpError as e:
            self.send(e.code, "application/json; charset=utf-8",
                      json.dumps({"error": e.message, "status": e.code}).encode(), with_body)
        except Exception as e:  # a broken data file: say so instead of dropping the connection
            self.log_error("error: %r", e)
            self.send(500, "application/json; charset=utf-8",
                      json.dumps({"error": f"stand-in failed: {e!r}", "status": 500}).encode(), with_body)


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, addr, scheme):
        super().__init__(addr, Handler)
        self.scheme = scheme

    def handle_error(self, request, client_address):
        sys.stderr.write(f"{client_address[0]} connection error: {sys.exc_info()[1]!r}\n")


def main():
    global DATA_FILE
    p = argparse.ArgumentParser(description="Stand-in server for the panel and hosts app.quamedex.com names.")
    p.add_argument("--data", required=True)
    p.add_argument("--cert", required=True)
    p.add_argument("--key", required=True)
    p.add_argument("--bind", default="127.0.0.1")
    p.add_argument("--http-port", type=int, default=80)
    p.add_argument("--https-port", type=int, default=443)
    args = p.parse_args()
    DATA_FILE = args.data
    load_data()  # fail at start on a broken data file

    http = Server((args.bind, args.http_port), "http")
    https = Server((args.bind, args.https_port), "https")
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(args.cert, args.key)
    https.socket = ctx.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    sys.stderr.write(f"listening on http://{args.bind}:{args.http_port} and https://{args.bind}:{args.https_port}\n")
    sys.stderr.flush()
    http.serve_forever()


if __name__ == "__main__":
    main()
