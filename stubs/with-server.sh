#!/usr/bin/env bash
# Runs a command (the tests) while the school server stand-in is up; the stand-in comes in with its issue.
set -euo pipefail
cd "$(dirname "$0")/.."
"$@"
