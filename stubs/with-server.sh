#!/usr/bin/env bash
# School server stand-in wrapper: builds the stand-in (stubs/server), makes its certificate, starts it on
# https://127.0.0.1:443 and :8080, runs the given command ("$@", e.g. mvn -B test), stops the stand-in and
# exits with the command's status. Log: stubs/.run/server.log. By hand: bash stubs/with-server.sh sleep infinity
set -euo pipefail
[ $# -gt 0 ] || { echo "usage: bash stubs/with-server.sh COMMAND [ARGS...]" >&2; exit 2; }
cd "$(dirname "$0")/.."
RUN=stubs/.run
PORTS=(443 8080)
mkdir -p "$RUN"

# A stand-in already up (another run, or one started by hand) is used as it is: same certificate, same data.
if command -v curl >/dev/null && curl -sfk --max-time 3 https://127.0.0.1:443/stub/ping 2>/dev/null | grep -q 'stand-in' \
   && [ -f "$RUN/truststore.jks" ]; then
  echo "school server stand-in already running; using it" >&2
  exec "$@"
fi

GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar"
[ -f "$GSON" ] || mvn -q -B dependency:get -Dartifact=com.google.code.gson:gson:2.8.9
rm -rf "$RUN/classes"
javac -nowarn -encoding UTF-8 -d "$RUN/classes" -cp "$GSON" stubs/server/src/stub/*.java

# A self-signed certificate for every name in stubs/hosts plus 127.0.0.1; the test JVM trusts truststore.jks.
san="$(awk '!/^#/ && NF >= 2 { printf "dns:%s,", $2 }' stubs/hosts)ip:127.0.0.1"
quiet() { "$@" >"$RUN/keytool.log" 2>&1 || { cat "$RUN/keytool.log" >&2; return 1; }; }
rm -f "$RUN/server.jks" "$RUN/truststore.jks" "$RUN/server.crt"
quiet keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=school server stand-in" -ext "SAN=$san" \
  -keystore "$RUN/server.jks" -storepass changeit -keypass changeit
quiet keytool -exportcert -rfc -alias stub -keystore "$RUN/server.jks" -storepass changeit -file "$RUN/server.crt"
quiet keytool -importcert -noprompt -alias stub -file "$RUN/server.crt" -keystore "$RUN/truststore.jks" -storepass changeit

java -cp "$RUN/classes:$GSON" stub.Main stubs/server/data "$RUN/server.jks" "${PORTS[@]}" >"$RUN/server.log" 2>&1 &
server=$!
echo "$server" >"$RUN/server.pid"
stop() { kill "$server" 2>/dev/null && wait "$server" 2>/dev/null; rm -f "$RUN/server.pid"; return 0; }
trap stop EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

# Wait (up to 60 s) until the stand-in says READY and both ports take connections.
for _ in $(seq 120); do
  kill -0 "$server" 2>/dev/null || { echo "school server stand-in failed to start:" >&2; cat "$RUN/server.log" >&2; exit 1; }
  if grep -q '^READY' "$RUN/server.log"; then
    up=1
    for p in "${PORTS[@]}"; do (exec 3<>"/dev/tcp/127.0.0.1/$p") 2>/dev/null || up=0; done
    [ "$up" = 1 ] && break
  fi
  sleep 0.5
done
grep -q '^READY' "$RUN/server.log" || { echo "school server stand-in did not come up:" >&2; cat "$RUN/server.log" >&2; exit 1; }
echo "school server stand-in up on 127.0.0.1:${PORTS[*]} (log: $RUN/server.log)" >&2

# The command runs in the background so that a signal to this script stops both it and the stand-in at once.
set +e
"$@" &
cmd=$!
trap 'kill "$cmd" 2>/dev/null; exit 130' INT
trap 'kill "$cmd" 2>/dev/null; exit 143' TERM
wait "$cmd"
exit $?
