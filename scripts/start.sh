#!/usr/bin/env bash
# Starts the app under Robolectric (the phone's stand-in) and hands it the commands on standard
# input: tap <id name or text>, type <id name> <text>, back, wait <seconds>, screen, restart,
# scroll and the others the README lists.
# It also starts the stand-in server (stubs/server) when none is running; what the server
# sends to a phone (SMS codes) shows on standard error.
# --phone: the app runs on a phone (camera scans) rather than on a hand-held with a scanner.
set -euo pipefail
cd "$(dirname "$0")/.."
device=true
[ "${1:-}" = "--phone" ] && device=false
if [ ! -f target/test-classes/host/AppHost.class ] || [ -n "$(find src stubs scripts pom.xml -newer target/test-classes/host/AppHost.class -print -quit)" ]; then
  mvn -B -q test-compile >&2
fi
if [ ! -f target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2
fi
# The stand-in server, unless one already listens.
if ! (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null; then
  java -Djava.awt.headless=true -cp "target/classes:$(cat target/classpath.txt)" server.CourierServer >&2 &
  server=$!
  # On exit, wait for it to end, so that a start right after finds its ports free.
  trap 'kill $server 2>/dev/null; wait $server 2>/dev/null || true' EXIT
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null && break; sleep 0.2; done
fi
java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr -Ddevice.pda=$device \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore host.AppHost
