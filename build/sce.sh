#!/bin/bash
# Builds the stand-in of the SCE SDK's native library (stubs/native/sce.c) for this machine into
# app/target/native/libsce.so, the directory the tests and the start put on java.library.path.
# Argument: the JDK whose JNI headers to use (default: JAVA_HOME, else the javac on the PATH).
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
jdk=${1:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}
out=$root/app/target/native
mkdir -p "$out"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libsce.so" "$root/stubs/native/sce.c"
