#!/usr/bin/env bash
# Starts the app under Robolectric (the phone's stand-in) and hands it the commands on standard
# input: tap <id name or text>, type <id name> <text>, back, wait <seconds>, screen.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classes/host/AppHost.class ] || [ -n "$(find src stubs scripts pom.xml -newer target/test-classes/host/AppHost.class -print -quit)" ]; then
  mvn -B -q test-compile >&2
fi
if [ ! -f target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2
fi
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore host.AppHost
