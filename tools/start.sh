#!/usr/bin/env bash
# Starts the app under Robolectric against the stand-in server (stubs/server): the launcher
# activity runs its start-up for a bounded time (START_SECONDS, default 15) and its window is saved
# as target/start.png; the server is stopped at the end.
set -euo pipefail
cd "$(dirname "$0")/.."
options=$(bash stubs/server/server.sh start | sed -n 's/^ *\(-Djdk\.net\.hosts\.file=.*\)$/\1/p')
trap 'bash stubs/server/server.sh stop' EXIT
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
    "-Dstandin.options=$options -Dstart.seconds=${START_SECONDS:-15}"
