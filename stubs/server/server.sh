#!/usr/bin/env bash
# Starts and stops the stand-in server (server.py, data.json) for the subscription panel and the
# hosts app.quamedex.com names, which can't be had. It listens on 127.0.0.1 ports 80 and 443 (run as
# root). The JVM reaches it through a hosts file and a trust store made here at first start, in
# the state folder run/ (or $STANDIN_RUN_DIR); nothing generated is committed.
#   stubs/server/server.sh start   make cert/trust store/hosts file if missing, start, print JVM options
#   stubs/server/server.sh stop    stop the server this script started
#   stubs/server/server.sh status
set -euo pipefail

here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
run="${STANDIN_RUN_DIR:-$here/run}"
pass=standin
hosts=(portal.example update-server.example series.example service.example recordings.example panel.example)
pidfile="$run/server.pid"

jvm_options() {
    echo "-Djdk.net.hosts.file=$run/hosts -Djavax.net.ssl.trustStore=$run/truststore.p12" \
         "-Djavax.net.ssl.trustStorePassword=$pass"
}

running() {
    [[ -f $pidfile ]] || return 1
    local pid; pid="$(cat "$pidfile")"
    # Only a live process running this folder's server.py counts as ours.
    [[ -r /proc/$pid/cmdline ]] && tr '\0' ' ' <"/proc/$pid/cmdline" | grep -qF "$here/server.py"
}

make_state() {
    mkdir -p "$run"
    if [[ ! -f $run/cert.pem || ! -f $run/key.pem ]]; then
        local san; san="$(printf 'DNS:%s,' "${hosts[@]}")DNS:localhost,IP:127.0.0.1"
        openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=quamedex stand-in" \
            -addext "subjectAltName=$san" -keyout "$run/key.pem" -out "$run/cert.pem" 2>/dev/null
        rm -f "$run/truststore.p12"
    fi
    if [[ ! -f $run/truststore.p12 ]]; then
        keytool -importcert -noprompt -alias quamedex-stand-in -file "$run/cert.pem" \
            -keystore "$run/truststore.p12" -storetype PKCS12 -storepass "$pass" >"$run/keytool.log" 2>&1 \
            || { cat "$run/keytool.log" >&2; exit 1; }
    fi
    if [[ ! -f $run/hosts ]]; then
        { echo "# Hosts file for -Djdk.net.hosts.file: the names app.quamedex.com uses, on the stand-in server."
          echo "127.0.0.1 ${hosts[*]} localhost"; } >"$run/hosts"
    fi
}

# Answers when a plain request on port 80 gets the user agent and a TLS request on 443, checked
# against the stand-in's certificate for portal.example, does too.
probe() {
    python3 - "$run/cert.pem" <<'EOF'
import socket, ssl, sys
ctx = ssl.create_default_context(cafile=sys.argv[1])
for port in (80, 443):
    s = socket.create_connection(("127.0.0.1", port), timeout=2)
    if port == 443:
        s = ctx.wrap_socket(s, server_hostname="portal.example")
    s.sendall(b"GET /goger.php HTTP/1.0\r\nHost: portal.example\r\n\r\n")
    if not s.makefile("rb").readline().startswith(b"HTTP/1.1 200"):
        sys.exit(1)
    s.close()
EOF
}

case "${1:-}" in
start)
    if running; then
        echo "stand-in server already running (pid $(cat "$pidfile"))"
    else
        make_state
        nohup python3 "$here/server.py" --data "$here/data.json" --cert "$run/cert.pem" \
            --key "$run/key.pem" >>"$run/server.log" 2>&1 </dev/null &
        echo $! >"$pidfile"
        for _ in $(seq 50); do
            if probe 2>/dev/null; then break; fi
            if ! running; then
                echo "stand-in server failed to start; end of $run/server.log:" >&2
                tail -n 5 "$run/server.log" >&2; rm -f "$pidfile"; exit 1
            fi
            sleep 0.2
        done
        probe 2>/dev/null || { echo "stand-in server does not answer; see $run/server.log" >&2; exit 1; }
        echo "stand-in server running (pid $(cat "$pidfile")), log $run/server.log"
    fi
    echo "listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https) for: ${hosts[*]}"
    echo "certificate: $run/cert.pem"
    echo "JVM options:"
    echo "  $(jvm_options)"
    ;;
stop)
    if running; then
        pid="$(cat "$pidfile")"
        kill "$pid"
        for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        echo "stand-in server stopped (pid $pid)"
    else
        echo "stand-in server not running"
    fi
    rm -f "$pidfile"
    ;;
status)
    if running; then echo "running (pid $(cat "$pidfile")); JVM options: $(jvm_options)"; else echo "not running"; exit 1; fi
    ;;
*)
    echo "usage: $0 start|stop|status" >&2; exit 2
    ;;
esac
