#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) on 127.0.0.1:18080 in the foreground.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/classes/server/CourierServer.class ] || mvn -B -q compile >&2
if [ ! -f target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2
fi
exec java -Djava.awt.headless=true -cp "target/classes:$(cat target/classpath.txt)" server.CourierServer "$@"
