#!/usr/bin/env bash
# Compiles the Kotlin files listed in build/kotlin-sources.txt into target/classes, reading the Java sources for
# names, so that javac (which runs next) sees their classes. $1: the compile class path (from Maven).
set -euo pipefail
cd "$(dirname "$0")/.."
mapfile -t sources < <(grep -v '^\s*$' build/kotlin-sources.txt || true)
[ ${#sources[@]} -eq 0 ] && exit 0
mkdir -p target/classes
java -Xmx3g -cp "$(ls target/kotlinc/*.jar | paste -sd: -)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -cp "$1" -d target/classes \
  -Xjava-source-roots=src/main/java,stubs,target/generated-sources/r "${sources[@]}"
