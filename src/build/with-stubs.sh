#!/usr/bin/env bash
# Installs what a fresh machine lacks, builds, starts the stub servers of stubs/server and runs Maven
# with the given arguments, e.g. `bash src/build/with-stubs.sh -B test`.
set -euo pipefail
cd "$(dirname "$0")/../.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B -q generate-sources   # R, app.ap_, TLS material and the hosts file under target/
java -Djava.awt.headless=true stubs/server/StubServers.java target/tls target/stats.log &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 1; done
mvn "$@"
