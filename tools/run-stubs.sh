#!/usr/bin/env bash
# Starts the stand-in servers for a local run (stubs/server: the app's backend, the GLM model
# stand-in behind its /glm/chat relay, Open Food Facts and Open Products Facts) on this machine and
# prints their URLs. Settings are passed as -Dstub.<name>=<value> arguments, e.g.
#   tools/run-stubs.sh -Dstub.glmReply=reply.json -Dstub.redeemCodes=FNABCD2345:quota=10
# (see StubSettings in stubs/server/com/bravato/stubs/StubServers.kt). Ctrl-C stops them.
set -euo pipefail
ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
MAIN_CLASS="$ROOT/target/test-classes/com/bravato/stubs/StubServers.class"

# Compile the test sources (the stand-ins among them) when they are missing or older than a source.
if [[ ! -f "$MAIN_CLASS" ]] || [[ -n "$(find "$ROOT/stubs/server" -name '*.kt' -newer "$MAIN_CLASS" -print -quit)" ]]; then
  echo "compiling the stand-in servers (mvn -q -o test-compile)..."
  mvn -B -q -o -f "$ROOT/pom.xml" test-compile
fi

# Data files default to the project's stubs/server/data, wherever this is run from.
ARGS=("$@")
if [[ " ${ARGS[*]-} " != *" -Dstub.dataDir="* ]]; then
  ARGS+=("-Dstub.dataDir=$ROOT/stubs/server/data")
fi

exec mvn -B -q -o -Dstyle.color=never -f "$ROOT/pom.xml" exec:java \
  -Dexec.classpathScope=test \
  -Dexec.mainClass=com.bravato.stubs.StubServers \
  "${ARGS[@]}"
