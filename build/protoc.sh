#!/usr/bin/env bash
# Generates Java from src/main/proto/*.proto with Debian's protoc 3.21.12 (matches protobuf-java
# 3.21.12) into target/generated-sources/proto. A message that the build already compiles from
# src/main/java (listed in build/sources.txt, so copied to target/generated-sources/included) keeps
# that file: its generated copy is removed, while its OrBuilder and ImProtos (the descriptors) stay.
# Usage: protoc.sh BASEDIR TARGETDIR
set -euo pipefail
B=$1 T=$2 O=$2/generated-sources/proto
if ! command -v protoc >/dev/null 2>&1; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q >/dev/null
  apt-get install -y -q --no-install-recommends protobuf-compiler >/dev/null
fi
rm -rf "$O" && mkdir -p "$O"
protoc --java_out="$O" -I"$B/src/main/proto" "$B"/src/main/proto/*.proto
cd "$O"
find . -name '*.java' | while read -r f; do
  if [ -f "$T/generated-sources/included/$f" ]; then rm "$f"; fi
done
